package io.belvinor.android.box.ui

import android.os.Looper
import android.widget.FrameLayout
import com.bradalor.birth.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws

/**
 * The shortcut setting page draws the shortcut widget's preview into its 4x2 preview frame.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutSettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun settingPageShowsTheShortcutWidgetPreview() {
        val activity = Robolectric.buildActivity(ShortcutSettingActivity::class.java).setup().get()
        val preview = activity.findViewById<FrameLayout>(R.id.layWidgetPreview4x2)
        // The preview is built in a coroutine; wait for it to land in the frame.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (preview.childCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, preview.childCount)
    }
}
