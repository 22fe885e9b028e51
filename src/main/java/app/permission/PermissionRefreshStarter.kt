/*
 * Runs the permission polling loop on the IO dispatcher, suspending the caller until that loop
 * ends or is cancelled.
 */
package app.permission

import android.content.Context
import app.usage.UsageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sysinfo.monitor.EditStateViewModel

suspend fun permissionRefreshStarter(
    permissionState: UsageViewModel,
    context: Context,
    viewState: EditStateViewModel
) {
    withContext(Dispatchers.IO) {
        permissionRefreshLoop(permissionState, context, viewState)
    }
}
