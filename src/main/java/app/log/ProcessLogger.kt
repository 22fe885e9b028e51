/*
 * Adds the current process name and pid, as in "app:sync(4321)", to every message before passing
 * it to the wrapped PrefixedLogger.
 */
package app.log

import android.app.Application
import android.os.Build
import android.os.Process
import app.bundle.BaseLogger
import app.bundle.ConcatMessage
import app.bundle.PrefixedLogger
import app.flags.processName

internal class ProcessLogger(val logger: PrefixedLogger): BaseLogger() {
    override fun log(priority: Int, tag: String?,
        throwable: Throwable?, message: () -> Any?) {
        logger.log(priority, tag, throwable, ConcatMessage(message,
            buildString {
                // Application.getProcessName() exists only from API 28 (P), so older devices use
                // processName().
                append(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else processName())
                append('(').append(Process.myPid()).append(')')
            }))
    }
}
