/*
 * Writes log messages to Logcat, adding the thread name and the caller's method, file and line.
 * The caller is found by walking the stack past frames whose class names begin with one of the
 * logging classes' names. Warning, error and assert levels go through SentryLogcatAdapter, and
 * only warning and error also pass the throwable. When the logger is disabled, the message lambda
 * is never evaluated.
 */
package app.logging

import android.util.Log
import app.bundle.BaseHelper
import app.bundle.BaseLogger
import app.bundle.LogDispatcher
import io.sentry.android.core.SentryLogcatAdapter

internal class LogcatLogger(
    private val enabled: Boolean
) : BaseLogger() {
    val loggerClassNames: List<String> =
        listOf(
            LogcatLogger::class.java.canonicalName,
            "app.bundle.CoreUtilsKt",
            BaseLogger::class.java.canonicalName,
            LogDispatcher::class.java.canonicalName,
            BaseHelper::class.java.canonicalName
        )
    /**
     * This holds ten prefixes: each logging class name with "Kt" appended, followed by the names
     * themselves. Because matching is by prefix, nested classes such as Name$Inner are skipped as
     * well.
     */
    private val filterClassNames: ArrayList<String> =
        loggerClassNames.map { it + "Kt" }.plus(loggerClassNames).toCollection(
            ArrayList(loggerClassNames.size)
        )

    override fun log(
        priority: Int,
        tag: String?,
        t: Throwable?,
        message: () -> Any?
    ) {
        if (enabled) {
            val messageBuilder = StringBuilder()
            // A null message adds nothing before the thread name.
            messageBuilder.append(message() ?: "")
            messageBuilder.append(" ${Thread.currentThread().name}")
            val stackTrace = Thread.currentThread().stackTrace
            // Skip the frames that belong to the logging classes themselves
            var stackTraceIndex = 6
            var stackTraceElement: StackTraceElement = stackTrace[stackTraceIndex]
            // The walk moves forward one frame while the current frame's class starts with any
            // filter prefix, and it stops at the first frame that matches none.
            while (true) {
                var found: Boolean = false
                if (filterClassNames.isNotEmpty()) {
                    val iterator = filterClassNames.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val className = stackTraceElement.className
                        if (className.startsWith(next, false)) {
                            found = true
                            break
                        }
                    }
                }
                if (!found) {
                    break
                }
                stackTraceIndex++
                stackTraceElement = stackTrace[stackTraceIndex]
            }
            // Example: message "saved" on thread main gives "saved main ->
            // onCreate(MainActivity.kt:42)".
            messageBuilder.append(" -> ${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})")
            val logMessage = messageBuilder.toString()

            // The values 2 to 7 are android.util.Log's VERBOSE through ASSERT. Any other priority
            // logs nothing.
            when (priority) {
                2 -> Log.v(tag, logMessage)
                3 -> Log.d(tag, logMessage)
                4 -> Log.i(tag, logMessage)
                5 -> SentryLogcatAdapter.w(tag, logMessage, t)
                6 -> SentryLogcatAdapter.e(tag, logMessage, t)
                7 -> SentryLogcatAdapter.wtf(tag, logMessage)
            }
        }
    }
}
