/*
 * Handles an uncaught exception by clearing the saved crash flag, logging the crash, flushing the
 * log dispatcher and waiting half a second, then handing it on. Any exception during logging is
 * swallowed so that the handover still happens.
 */
package app.uploadlog

import android.os.Process
import androidx.core.content.edit
import app.bundle.LogDispatcher
import app.prefs2.AppUtils
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler
{
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(t: Thread, e: Throwable)
    {
        try
        {
            AppUtils.sp.edit(commit = true) {
                putBoolean("has_pre_crash", false)
            }
            AppUtils.logError(1, e, LogMessage.APP_CRASH)
            LogDispatcher.flush()
            try
            {
                // Gives the flush time to finish before the process goes down; an interrupt only
                // cuts the wait short.
                Thread.sleep(500L)
            }
            catch (e1: InterruptedException)
            {
                // no-op
            }
        }
        catch (e2: Exception)
        {
            // no-op
        }
        // Hand the crash on to the previous handler, or end the process.
        val previousHandler = this.previousHandler
        if (previousHandler == null)
        {
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
        previousHandler.uncaughtException(t, e)
    }
}
