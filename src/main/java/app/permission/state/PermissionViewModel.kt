package app.permission.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import app.permission.dialog.LifecycleRefreshCoroutine
import app.permission.dialog.allPermissionsGranted
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import androidx.lifecycle.ViewModel
import app.widget4.AppSettings

class PermissionViewModel : ViewModel() {
    val isLoading = mutableStateOf(true)
    val backgroundGranted = mutableStateOf(false)
    val notificationGranted = mutableStateOf(false)
    val overlayGranted = mutableStateOf(false)
    val exactAlarmGranted = mutableStateOf(false)
    val batteryGranted = mutableStateOf(false)

    /**
     * Comma-separated setting; empty entries are dropped, so an empty value yields an empty list.
     */
    private val _receivershipPackages = mutableStateOf(
        AppSettings.get("", "key_dynamic_island_notification_receivership_app_packages")
            .split(",")
            .filter { it.isNotEmpty() }
    )

    /**
     * Depends only on backgroundGranted; the other grant flags never affect it.
     */
    inline val isFullPermissionsGranted: Boolean
        get() = backgroundGranted.value

    val receivershipPackages: List<String>
        get() = _receivershipPackages.value

    fun isBackgroundGranted(): Boolean = isFullPermissionsGranted

    /**
     * Set when the necessity guide's bottom dialog should open on the next composition; the
     * bottom bar clears it before opening the dialog, so it opens once.
     */
    val pendingBottomDialog = mutableStateOf(false)

    /**
     * The receiving app picked in the guide's selector sheet (one app at a time) becomes the
     * receivership list: saved to the setting the list is read from, then [finishedState] is
     * re-checked for [permissionType] as the page does on every resume.
     */
    fun onAppSelected(selected: ApplicationData, finishedState: MutableState<Boolean>, permissionType: String, showTips: Boolean) {
        val packages = listOf(selected.appPackage)
        AppSettings.putSetting("key_dynamic_island_notification_receivership_app_packages", packages.joinToString(","))
        _receivershipPackages.value = packages
        finishedState.value = allPermissionsGranted(permissionType, this, showTips)
    }

    /**
     * Re-checks [finishedState] for [permissionType] each time [lifecycleOwner] resumes, until it
     * is destroyed (LifecycleRefreshCoroutine).
     */
    suspend fun refreshOnResume(lifecycleOwner: LifecycleOwner, finishedState: MutableState<Boolean>, permissionType: String, isBackground: Boolean) {
        LifecycleRefreshCoroutine(lifecycleOwner, finishedState, permissionType, this, isBackground).invoke()
    }

    @JvmName("receivershipPackageList")
    fun getReceivershipPackages(): List<String> = receivershipPackages
}
