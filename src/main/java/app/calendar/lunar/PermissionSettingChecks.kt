package app.calendar.lunar

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.widget4.PermissionUtils
import helper.ActivityHelper

/**
 * The runtime permissions a permission-sheet row stands for, by the same ordinal mapping as
 * PermissionDialogHelper.requestPermissionTypes (the request the row's click makes): floating
 * window, lock view and background start are settings, not runtime permissions.
 */
internal fun PermissionSettingType.runtimePermissions(): List<String> {
    val sdk = Build.VERSION.SDK_INT
    return when (this) {
        PermissionSettingType.BLUETOOTH_DEVICE ->
            if (sdk > 30) listOf("android.permission.BLUETOOTH_CONNECT") else emptyList()
        PermissionSettingType.MUSIC_AUDIO ->
            if (sdk >= 33) listOf("android.permission.READ_MEDIA_AUDIO") else emptyList()
        PermissionSettingType.PHOTO_VIDEO -> when {
            sdk >= 34 -> listOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )
            sdk >= 33 -> listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            else -> emptyList()
        }
        PermissionSettingType.READ_PERMISSION -> listOf("android.permission.READ_EXTERNAL_STORAGE")
        PermissionSettingType.PHOTO_ONLY -> when {
            sdk >= 34 -> listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            sdk >= 33 -> listOf("android.permission.READ_MEDIA_IMAGES")
            else -> emptyList()
        }
        PermissionSettingType.CAMERA -> listOf("android.permission.CAMERA")
        else -> emptyList()
    }
}

/**
 * Whether the setting of this row is held now: the runtime permissions above, plus the overlay
 * setting, the Bluetooth adapter being on, and the lock-screen / background-start checks of
 * PermissionUtils (the same checks WidgetActionHandler makes before it shows the sheet).
 */
internal fun PermissionSettingType.isGranted(context: Context): Boolean {
    val runtimeGranted = ActivityHelper.hasPermissions(context, *runtimePermissions().toTypedArray())
    return runtimeGranted && when (this) {
        PermissionSettingType.FLOATING_WINDOW -> Settings.canDrawOverlays(context)
        PermissionSettingType.BLUETOOTH_DEVICE ->
            (context.getSystemService("bluetooth") as BluetoothManager).adapter.isEnabled
        PermissionSettingType.LOCK_VIEW -> PermissionUtils.isLockScreenPermissionGranted(context)
        PermissionSettingType.BACKGROUND_START -> PermissionUtils.isBgActivityPermissionGranted(context)
        else -> true
    }
}
