package app.task

import android.util.Log
import app.log.Logger

/**
 * Debug-log shorthands in the form the callers use: `execute(null, message)` with the tag left
 * null (Logger's default tag), or `execute(message)`. The message function runs only when the
 * line is written, as with [Logger].
 */
object TaskRunner {
    @JvmStatic
    fun execute(message: () -> Any?) = Logger.log(Log.DEBUG, null, null, message)

    @JvmStatic
    fun execute(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun run(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)

    @JvmStatic
    fun post(tag: String?, message: () -> Any?) = Logger.log(Log.DEBUG, tag, null, message)
}
