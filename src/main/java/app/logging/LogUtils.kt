package app.logging

import android.util.Log
import app.log.Logger

/** Tagged log lines of the crypto and paging helpers, written through the app's [Logger]. */
object LogUtils {

    /** Logs a failure message (the CBC helpers report every refused input or caught exception here). */
    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.log(Log.ERROR, tag, null) { message }

    @JvmStatic
    fun log(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)
}
