package io.belvinor.android.box.ui

import android.os.Looper
import app.widget.gif.GifWidgetEditFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The GIF widget setting screen opens the GIF editor, where the frames are picked.
 */
@RunWith(RobolectricTestRunner::class)
class GifWidgetSettingActivityTest {

    @Test
    fun gifSettingShowsTheGifEditor() {
        val activity = Robolectric.buildActivity(GifWidgetSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.toString(), shown.any { it is GifWidgetEditFragment && it.view != null })
    }
}
