package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.shownTexts

/**
 * The GIF widget setting screen, as a placed GIF widget's tap opens it: the GIF editor shows the catalogue item's
 * name and, for the placed widget's id, offers to update that widget instead of adding one.
 */
@RunWith(RobolectricTestRunner::class)
class GifWidgetSettingActivityTest {

    @Test
    fun placedWidgetsEditorShowsItsItemAndUpdate() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GifWidgetSettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "My GIF", "gif", "small"))
            .putExtra("id", 5)
        val activity = Robolectric.buildActivity(GifWidgetSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("My GIF", activity.findViewById<TextView>(R.id.tvWidgetTitle).text.toString())
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Update" in texts && "Add" !in texts)
    }
}
