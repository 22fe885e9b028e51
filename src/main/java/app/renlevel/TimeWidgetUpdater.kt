/*
 * Writes a fixed clock time into widget RemoteViews. Because the class is itself a function of
 * RemoteViews, an instance can be passed wherever a view-updating lambda is expected. Two sets of
 * hour, minute and AM/PM views get identical text.
 */
package app.renlevel

import android.widget.RemoteViews

import com.bradalor.birth.R

import app.util.Helpers

class TimeWidgetUpdater(
    val hour: Int,
    val minute: Int,
    val apm: Int
) : (RemoteViews) -> Unit {

    override fun invoke(views: RemoteViews) {
        // Only values under 10 go through Helpers.appendIntToString with "0".
        views.setTextViewText(R.id.tvHour1, if (hour >= 10) hour.toString() else Helpers.appendIntToString(hour, "0"))
        views.setTextViewText(R.id.tvMinute1, if (minute >= 10) minute.toString() else Helpers.appendIntToString(minute, "0"))
        // An apm of 0 shows Am, and every other value shows Pm.
        views.setTextViewText(R.id.tvApm1, if (apm == 0) "Am" else "Pm")
        views.setTextViewText(R.id.tvHour2, if (hour >= 10) hour.toString() else Helpers.appendIntToString(hour, "0"))
        views.setTextViewText(R.id.tvMinute2, if (minute >= 10) minute.toString() else Helpers.appendIntToString(minute, "0"))
        views.setTextViewText(R.id.tvApm2, if (apm == 0) "Am" else "Pm")
    }
}
