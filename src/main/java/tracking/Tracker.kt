package tracking

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * Stand-in for the analytics SDK: each tracked event is recorded on the device, as a count and the
 * time it last happened, in the "tracker" preferences.
 */
object Tracker {
    lateinit var application: Application

    /** When set, every tracked event is also written to logcat. */
    var debug = false

    fun track(event: TrackEvent) {
        val prefs = application.getSharedPreferences("tracker", Context.MODE_PRIVATE)
        prefs.edit()
            .putInt(event.name, prefs.getInt(event.name, 0) + 1)
            .putLong(event.name + "_time", System.currentTimeMillis())
            .apply()
        if (debug) Log.d("Tracker", event.name)
    }
}
