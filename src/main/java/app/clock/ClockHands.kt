/*
 * Samples the current time and turns it into clock hand angles in degrees; refresh must run before
 * any field is read, since calendar is lateinit.
 */
package app.clock

import java.util.Calendar

class ClockHands {
    lateinit var calendar: Calendar

    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    var hourAngle: Int = 0
    var minuteAngle: Int = 0
    var secondAngle: Float = 0f

    fun refresh() {
        val currentTime = System.currentTimeMillis()
        calendar = Calendar.getInstance().apply {
            timeInMillis = currentTime
        }

        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        second = calendar.get(Calendar.SECOND)

        val millisecond = calendar.get(Calendar.MILLISECOND)

        // At 10.5 s the second hand is at 63 degrees.
        secondAngle =
            ((second * 1000 + millisecond) * 0.006).toFloat() // 360 degrees / (60 seconds * 1000 ms) = 0.006 degrees per ms
        minuteAngle =
            ((second / 60f + minute) * 6).toInt() // 360 degrees / 60 minutes = 6 degrees per minute
        // Integer division: at 3:15:30, minuteAngle 93 adds 7, giving 97.
        hourAngle =
            ((hour % 12) * 30 + minuteAngle / 12) // 360 degrees / 12 hours = 30 degrees per hour
    }
}
