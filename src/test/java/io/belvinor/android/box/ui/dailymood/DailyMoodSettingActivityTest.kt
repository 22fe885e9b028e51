package io.belvinor.android.box.ui.dailymood

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws
import start.shownTexts

/**
 * The daily mood widget's setting screen opens for the mood item the user picked: its editor shows the item's
 * name, the appearance choices, and Add for a widget that is not placed yet.
 */
@RunWith(RobolectricTestRunner::class)
class DailyMoodSettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun moodSettingShowsThePickedItemsEditor() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DailyMoodSettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "My mood", "daily-mood", "medium"))
        val activity = Robolectric.buildActivity(DailyMoodSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), listOf("My mood", "Font color", "Background", "Add").all { it in texts })
    }
}
