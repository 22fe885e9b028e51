package app.music.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.calendar.lunar.PermissionSettingType
import app.data.store.PermissionDialogHelper
import helper.ActivityHelper

/**
 * Click callbacks of the settings rows; [kind] selects the body, [context] is the composition's
 * context. Only kind 20 is written here (the other constructor shapes, such as DistanceSetting's
 * kind 21, are not in the tree).
 *
 * Kind 20 (PermissionDialogContent): a tap on a permission-sheet row asks for that one setting.
 * The settings that are not runtime permissions open their system page (overlay: this app's
 * "draw over other apps" page; lock view and background start: this app's details page, where
 * the vendor toggles are); the others go through PermissionDialogHelper.requestPermissionTypes
 * with [host] (the sheet's host activity, which the system request needs), falling back to the
 * app's settings page when the prompt can no longer be shown. The sheet's lifecycle observer
 * reads the result when the screen resumes.
 */
class DispatchLambda(
    private val type: PermissionSettingType,
    private val host: Context,
    private val kind: Int,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            20 -> {
                when (type) {
                    PermissionSettingType.FLOATING_WINDOW -> context.startActivity(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    PermissionSettingType.LOCK_VIEW, PermissionSettingType.BACKGROUND_START -> context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    else -> PermissionDialogHelper.requestPermissionTypes(
                        host,
                        listOf(type),
                        {},
                        { ActivityHelper.openPermissionSettings(context) }
                    )
                }
            }
        }
    }
}
