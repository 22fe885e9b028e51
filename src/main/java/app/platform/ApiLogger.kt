package app.platform

import android.util.Log

object ApiLogger {
    /** Logs msg with its error under tag; seq, when given, names the request it belongs to. */
    @JvmStatic
    fun log(tag: String, seq: String?, e: Throwable?, msg: String) {
        Log.e(tag, if (seq == null) msg else "[$seq] $msg", e)
    }

    /** Logs msg at info level under tag; seq, when given, names the request it belongs to. */
    @JvmStatic
    fun info(tag: String, seq: String?, msg: String) {
        Log.i(tag, if (seq == null) msg else "[$seq] $msg")
    }

    /** Logs msg at warn level under tag; seq, when given, names the request it belongs to. */
    @JvmStatic
    fun warn(tag: String, seq: String?, msg: String) {
        Log.w(tag, if (seq == null) msg else "[$seq] $msg")
    }
}
