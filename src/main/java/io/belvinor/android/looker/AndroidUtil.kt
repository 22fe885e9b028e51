/*
 * Reports facts about the running app: whether this process is the one named in the app's
 * manifest, and whether the build is debuggable. The process check finds this process's name by
 * matching its pid against the activity manager's list of running processes.
 */
package io.belvinor.android.looker

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Process

object AndroidUtil {

    /**
     * Returns an empty string when the activity manager is missing, no running entry has this pid,
     * or reading the list throws a SecurityException.
     */
    private fun getCurProcessName(context: Context): String {
        return try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val appProcesses = activityManager?.runningAppProcesses.orEmpty()
            for (appProcess in appProcesses) {
                if (appProcess.pid == Process.myPid()) {
                    return appProcess.processName ?: ""
                }
            }
            ""
        } catch (e: SecurityException) {
            ""
        }
    }

    /**
     * A secondary process such as "app:remote" fails the comparison with the main process name
     * "app".
     */
    fun isMainProcess(context: Context): Boolean =
        context.applicationInfo.processName == getCurProcessName(
            context
        )

    /** True for a debuggable build (the manifest's android:debuggable). */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
