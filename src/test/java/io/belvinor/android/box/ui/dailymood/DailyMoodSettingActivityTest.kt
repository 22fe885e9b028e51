package io.belvinor.android.box.ui.dailymood

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The daily mood widget's setting screen opens for the mood widget the user picked and shows its
 * editor.
 */
@RunWith(RobolectricTestRunner::class)
class DailyMoodSettingActivityTest {

    @Test
    fun moodSettingShowsTheEditor() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DailyMoodSettingActivity::class.java)
            .putExtra("widget_data", ExploreItemData<ExploreItemDefaultEntry>("", "widget", "Mood", "daily-mood", "medium"))
        val activity = Robolectric.buildActivity(DailyMoodSettingActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is ComposeView)
    }
}
