package app.log

import android.util.Log

/** Logs this throwable at error level, with its stack trace, under the default tag. */
fun Throwable.errorWithLog() = Logger.log(Log.ERROR, null, this) { message }
