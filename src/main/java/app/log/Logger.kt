package app.log

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings
import android.util.Log
import app.bundle.LogDispatcher
import app.uploadlog.LogUploader2
import app.uploadlog.UploadLogConfig

/**
 * Logs to android.util.Log with the message built lazily: the message function runs only when
 * the line is written. Priorities are those of android.util.Log (3 = DEBUG ... 6 = ERROR).
 * Before [init] every line is written; after it, DEBUG and VERBOSE lines only in a debuggable build.
 * Each line also goes to the [LogDispatcher]'s loggers: [init] registers the log upload (LogUploader2, which
 * keeps the ERROR and ASSERT lines and uploads them), with the device's Android id as its device id.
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
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        LogDispatcher.sinks.add(LogUploader2(context as Application, UploadLogConfig(deviceId)))
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, t: Throwable?, message: () -> Any?) {
        if (priority < Log.INFO && !debugEnabled) return
        val text = message()?.toString() ?: "null"
        Log.println(priority, tag ?: DEFAULT_TAG, if (t == null) text else text + '\n' + Log.getStackTraceString(t))
        LogDispatcher.log(priority, tag, t) { text }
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
