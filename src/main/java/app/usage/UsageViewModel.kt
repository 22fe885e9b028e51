/*
 * UsageViewModel holds observable Compose state: three traffic counters filled by
 * UsageStatsCollector, plus permission dialog text and flags.
 */
package app.usage

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.bootstrap.AppContextHolder
import com.bradalor.birth.R

class UsageViewModel : ViewModel() {
    val dailyUsage = mutableStateOf(0L)
    val weeklyUsage = mutableStateOf(0L)
    val totalUsage = mutableStateOf(0L)
    /**
     * The text is read from the app context once, when the view model is created.
     */
    val permissionText =
        mutableStateOf(
            AppContextHolder.instance.context.getString(R.string.dialog_permission_confirm),
        )
    val dialogVisible = mutableStateOf(false)
    val permissionGranted = mutableStateOf(false)
}
