package app.core

import app.data.store.PermissionDialogHelper

/**
 * The push SDK's debug log as WidgetUtils.sdkDecrypt calls it: PermissionDialogHelper.logDebug
 * (tag "mcssdk---", shown only while its debug and logging flags are on).
 */
object AppUtils {
    @JvmStatic
    fun log(message: String) = PermissionDialogHelper.logDebug(message)
}
