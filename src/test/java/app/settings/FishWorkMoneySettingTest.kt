package app.settings

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget.fish.FishMoneyRemoteViews
import app.widget.fishwork.FishWorkWidgetController
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.widget.domain.WidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The work setting page (the fishSetting link's target) takes the work hours, the work days and the
 * hourly pay; the money widget then shows what the time spent in apps during work hours has earned.
 */
@RunWith(RobolectricTestRunner::class)
class FishWorkMoneySettingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var money: FishMoneyRemoteViews? = null

    /** The settings live in process-wide stores: put back the defaults. */
    @After
    fun reset() {
        money?.cancelTimers()
        PreferenceKeys.fishWorkCountdownStartHour.write(0)
        PreferenceKeys.fishWorkCountdownStartMinute.write(0)
        PreferenceKeys.fishWorkCountdownEndHour.write(0)
        PreferenceKeys.fishWorkCountdownEndMinute.write(0)
        PreferenceKeys.fishWorkMoneyHourWage.write(0f)
        PreferenceKeys.fishWorkCountdownWorkday.write("1,1,1,1,1,0,0")
    }

    @Test
    fun hoursAndPaySetOnThePageMakeTheMoneyWidgetShowTheEarnings() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", FishWorkCountdownFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
            .fragment as FishWorkCountdownFragment
        val form = page.binding

        // The time pickers' and the pay dialog's confirms: work 00:00-23:59, 360 an hour, every day.
        WorkSettingAction(page, form, 7).invoke(23, 59)
        WorkSettingAction(page, form, 0).invoke(0, 0)
        WorkSettingAction(form, page, 1).invoke(360f, null)
        listOf(form.optionCheckBox1, form.optionCheckBox2, form.optionCheckBox3, form.optionCheckBox4,
            form.optionCheckBox5, form.optionCheckBox6, form.optionCheckBox7).forEach { it.isChecked = true }

        // The user allowed usage access and spent one minute in an app during work hours.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        usage.addEvent("com.example.chat", now - 61_000, UsageEvents.Event.MOVE_TO_FOREGROUND)
        usage.addEvent("com.example.chat", now - 1_000, UsageEvents.Event.MOVE_TO_BACKGROUND)

        // The widget service draws the money widget with FishMoneyRemoteViews.
        val service = Robolectric.buildService(WidgetService::class.java).get()
        money = FishMoneyRemoteViews(service).apply { loadSettings() }
        var views = money!!.remoteViews
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            views = money!!.remoteViews
            if (views != null) break
            Thread.sleep(50)
        }
        val shown = views!!.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tvEarnings).text.toString()

        // 60 s at 0.1 a second: 6.000, a little more once the widget's ticker has run.
        val unit = app.getString(R.string.fish_setting_hour_wage_unit)
        assertTrue(shown, shown.startsWith(unit))
        val amount = shown.removePrefix(unit).toFloat()
        assertTrue(shown, amount >= 6f && amount < 7f)
    }

    @Test
    fun anOvernightShiftCountsTheTimeSpentInAppsDuringIt() {
        // One minute in an app, just ended.
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        usage.addEvent("com.example.chat", now - 61_000, UsageEvents.Event.MOVE_TO_FOREGROUND)
        usage.addEvent("com.example.chat", now - 1_000, UsageEvents.Event.MOVE_TO_BACKGROUND)
        val service = Robolectric.buildService(WidgetService::class.java).get()
        val zone = TimeZone.getDefault()
        try {
            // A 22:00-06:00 shift, seen at 23:30 (before midnight) and at 02:30 (after it): the clock is set
            // through a time zone in which this moment reads so.
            for (clock in listOf(23 * 60 + 30, 2 * 60 + 30)) {
                setClock(now, clock)
                // The money widget's two counters: FishMoneyRemoteViews and the service's FishWorkWidgetController.
                money = FishMoneyRemoteViews(service).apply { workStartHour = 22; workEndHour = 6; updateEarnings() }
                assertEquals("at $clock", 60_000L, money!!.workedMillis)
                val controller = FishWorkWidgetController(service).apply { workStartHour = 22; workEndHour = 6; updateEarnings() }
                assertEquals("at $clock", 60_000L, controller.workedMillis)
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aDinnerBreakWithoutALunchBreakIsNotPaid() {
        // One minute in an app, just ended, during the dinner break.
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        usage.addEvent("com.example.chat", now - 61_000, UsageEvents.Event.MOVE_TO_FOREGROUND)
        usage.addEvent("com.example.chat", now - 1_000, UsageEvents.Event.MOVE_TO_BACKGROUND)
        val service = Robolectric.buildService(WidgetService::class.java).get()
        val zone = TimeZone.getDefault()
        try {
            // Work 09:00-21:00 with a dinner break 18:00-19:00 and no lunch break, seen at 18:30.
            setClock(now, 18 * 60 + 30)
            money = FishMoneyRemoteViews(service).apply {
                workStartHour = 9; workEndHour = 21; dinnerStartHour = 18; dinnerStartMinute = 0; dinnerEndHour = 19; dinnerEndMinute = 0
                updateEarnings()
            }
            assertEquals(0L, money!!.workedMillis)
            val controller = FishWorkWidgetController(service).apply {
                workStartHour = 9; workEndHour = 21; dinnerStartHour = 18; dinnerStartMinute = 0; dinnerEndHour = 19; dinnerEndMinute = 0
                updateEarnings()
            }
            assertEquals(0L, controller.workedMillis)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anAppInFrontBeforeALunchBreakIsCountedUpToNowOrTheBreak() {
        // An app brought to the front 31 minutes ago and still there.
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        usage.addEvent("com.example.chat", now - 31 * 60_000, UsageEvents.Event.MOVE_TO_FOREGROUND)
        val service = Robolectric.buildService(WidgetService::class.java).get()
        val zone = TimeZone.getDefault()
        try {
            // Work 09:00-18:00 with a lunch break 12:00-13:00, seen at 10:30 (all 31 minutes are work) and at 12:30
            // (the 1 minute before lunch is).
            for ((clock, worked) in listOf(10 * 60 + 30 to 31 * 60_000L, 12 * 60 + 30 to 60_000L)) {
                setClock(now, clock)
                money = FishMoneyRemoteViews(service).apply {
                    workStartHour = 9; workEndHour = 18; lunchStartHour = 12; lunchStartMinute = 0; lunchEndHour = 13; lunchEndMinute = 0
                    inWorkTime = true
                    updateEarnings()
                }
                assertTrue("at $clock: ${money!!.workedMillis}", money!!.workedMillis - worked in 0..5_000)
                val controller = FishWorkWidgetController(service).apply {
                    workStartHour = 9; workEndHour = 18; lunchStartHour = 12; lunchStartMinute = 0; lunchEndHour = 13; lunchEndMinute = 0
                    isWorking = true
                    updateEarnings()
                }
                assertTrue("at $clock: ${controller.workedMillis}", controller.workedMillis - worked in 0..5_000)
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Sets the default time zone to one in which the moment now reads as clock (minutes after midnight). */
    private fun setClock(now: Long, clock: Int) {
        val utcMinute = (now / 60_000 % (24 * 60)).toInt()
        TimeZone.setDefault(SimpleTimeZone(((clock - utcMinute + 36 * 60) % (24 * 60) - 12 * 60) * 60_000, "Clock"))
    }
}
