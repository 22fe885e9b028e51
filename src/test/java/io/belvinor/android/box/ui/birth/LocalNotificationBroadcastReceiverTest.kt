package io.belvinor.android.box.ui.birth

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.widget4.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * On the birthday alarm the receiver greets the user and schedules next year's alarm from the
 * stored birth date.
 */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationBroadcastReceiverTest {

    @Test
    fun birthdayAlarmShowsTheGreetingAndSchedulesTheNextBirthday() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        AppSettings.putSetting("key_user_birth_time", "1990-06-15")

        ctx.sendBroadcast(Intent(ctx, LocalNotificationBroadcastReceiver::class.java).setAction("birthday"))
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(ctx.getSystemService(NotificationManager::class.java)).getNotification(11)
        assertNotNull(notification)
        assertEquals("今天是你的生日", notification.extras.getString(NotificationCompat.EXTRA_TITLE))

        val alarm = shadowOf(ctx.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { it.operation?.let { op -> shadowOf(op).savedIntent.action } == "birthday" }
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(Calendar.JUNE, at.get(Calendar.MONTH))
        assertEquals(15, at.get(Calendar.DAY_OF_MONTH))
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY))
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
    }

    @Test
    fun ageUpdateNotificationIsPostedOnAChannel() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()

        ctx.sendBroadcast(Intent(ctx, LocalNotificationBroadcastReceiver::class.java).setAction("ageUpdate"))
        shadowOf(Looper.getMainLooper()).idle()

        val manager = ctx.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(12)
        assertNotNull(notification)
        assertEquals("你的生命又增长了0.1岁", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // Android 8 and newer drop a notification whose channel does not exist.
        assertNotNull(notification.channelId)
        assertNotNull(manager.getNotificationChannel(notification.channelId))
    }
}
