/*
 * Sets one alarm for the next birthday, taken from a stored date string. The string's month, day
 * and time are kept with the current year. An hour below 8 or above 22 is moved to 10, and a time
 * already past moves to next year. When the alarm fires, a broadcast with action "birthday" goes
 * to LocalNotificationBroadcastReceiver.
 */
package app.birth.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.widget4.BirthDateHelper
import io.belvinor.android.box.ui.birth.LocalNotificationBroadcastReceiver
import java.util.Calendar

object BirthNotificationScheduler {
    fun scheduleBirthdayNotification(context: Context, birthDay: String) {
        if (birthDay.length == 0) {
            return
        }
        // This runs only for a non-empty string, but the format must still be one
        // BirthDateHelper.stringtoDate accepts.
        val date = BirthDateHelper.stringtoDate(birthDay)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.set(1, BirthDateHelper.currentYear())
        // Field 11 is HOUR_OF_DAY, so an hour of 3 or 23 becomes 10, while 8 and 22 are kept along
        // with their minutes.
        if (calendar.get(11) < 8 || calendar.get(11) > 22) {
            calendar.set(11, 10)
        }
        // Field 1 is YEAR, so a birthday already past this year is scheduled for next year.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.set(1, BirthDateHelper.currentYear() + 1)
        }
        val intent = Intent(context, LocalNotificationBroadcastReceiver::class.java)
        intent.setAction("birthday")
        val broadcast = PendingIntent.getBroadcast(context, 11, intent, 201326592)
        val alarmManager = context.getSystemService("alarm") as AlarmManager
        alarmManager.set(0, calendar.getTimeInMillis(), broadcast)
    }
}
