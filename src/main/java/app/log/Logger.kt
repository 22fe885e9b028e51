package app.log

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Logs to android.util.Log with the message built lazily: the message function runs only when
 * the line is written. Priorities are those of android.util.Log (3 = DEBUG ... 6 = ERROR).
 * Before [init] every line is written; after it, DEBUG and VERBOSE lines only in a debuggable build.
 */
object Logger {
    private const val DEFAULT_TAG = "IfLog"

    private var debugEnabled = true

    /** Set when the app was started from the Honor launcher. */
    @JvmField
    var fromHonor = false

    /** When the app was started from the Honor launcher, in ms since the epoch. */
    @JvmField
    var honorLaunchTime = 0L

    @JvmStatic
    fun init(context: Context) {
        debugEnabled = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, t: Throwable?, message: () -> Any?) {
        if (priority < Log.INFO && !debugEnabled) return
        val text = message()?.toString() ?: "null"
        Log.println(priority, tag ?: DEFAULT_TAG, if (t == null) text else text + '\n' + Log.getStackTraceString(t))
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, message: () -> Any?) = log(priority, tag, null, message)

    @JvmStatic
    fun log(tag: String?, message: () -> Any?) = log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun log(message: () -> Any?) = log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun logWithTag(tag: String?, message: () -> Any?) = log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun d(tag: String?, message: () -> Any?) = log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun d(message: () -> Any?) = log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun debug(tag: String?, message: () -> Any?) = log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun info(message: () -> Any?) = log(Log.INFO, null, null, message)

    @JvmStatic
    fun warn(message: () -> Any?) = log(Log.WARN, null, null, message)
}
