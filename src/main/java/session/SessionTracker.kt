package session

import android.content.Context
import android.os.SystemClock
import app.lifecycle.ActivityLifecycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import tracking.Tracker

/**
 * Stand-in for the analytics SDK's session tracking: a session runs while the app is in the
 * foreground, and the session count and total foreground time are recorded on the device in the
 * "tracker" preferences.
 */
object SessionTracker : ActivityLifecycleListener {
    val scope: CoroutineScope = MainScope()

    /** Start of the running session (elapsed realtime), 0 while none runs. */
    private var sessionStart = 0L

    fun start() {
        if (sessionStart != 0L) return
        sessionStart = SystemClock.elapsedRealtime()
        val prefs = Tracker.application.getSharedPreferences("tracker", Context.MODE_PRIVATE)
        prefs.edit().putInt("session_count", prefs.getInt("session_count", 0) + 1).apply()
    }

    override fun onAppForeground() {
        start()
    }

    override fun onAppBackground() {
        if (sessionStart == 0L) return
        val length = SystemClock.elapsedRealtime() - sessionStart
        sessionStart = 0L
        val prefs = Tracker.application.getSharedPreferences("tracker", Context.MODE_PRIVATE)
        prefs.edit().putLong("session_time", prefs.getLong("session_time", 0L) + length).apply()
    }
}
