package io.belvinor.android.box.ui.dailymood

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.user.UserManager
import app.widget.data.DailyMoodWidgetDbData
import app.widget.mood.MoodWidgetUpdater
import app.widget4.AppSettings
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.await
import start.awaitWidgetDraws
import start.shownTexts
import start.signIn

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

    /** A mood widget that has no row yet fetches the week: the placed widgets' rows get the server's seven days. */
    @Test
    fun weekFetchedForAWidgetWithoutARowReachesThePlacedWidgets() {
        val savedConfig = BackendServer.pointAppAt(ApplicationProvider.getApplicationContext())
        try {
            signIn()
            val dao = WidgetRepository.getInstance().db.dailyMoodWidgetDao()
            val placed = dao.insert(DailyMoodWidgetDbData(theme = 0, weekMoods = listOf("happy"))).toInt()

            // The answer is delivered through the main thread, so the main looper runs while it is fetched.
            val fetch = CoroutineScope(Dispatchers.IO).async { MoodWidgetUpdater().fetchWeeklyMoods(placed + 1000) }
            await("the week's moods") { fetch.takeIf { it.isCompleted } }
            runBlocking { fetch.await() }

            assertEquals(7, dao.getById(placed)?.weekMoods?.size)
        } finally {
            AppSettings.putSetting("key_user_wechat_is_login", false)
            UserManager.getInstance().setUser(null)
            ApiClient.clearCache()
            savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        }
    }
}
