package app.permission.state

import androidx.compose.runtime.mutableStateOf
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

    @JvmName("receivershipPackageList")
    fun getReceivershipPackages(): List<String> = receivershipPackages
}
