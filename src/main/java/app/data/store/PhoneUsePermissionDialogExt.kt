package app.data.store

import android.content.Context

/**
 * Shows the phone-use permission dialog with the resource texts; block runs when it is dismissed.
 */
fun Context.showPhoneUsePermissionDialog(block: (() -> Unit)?) {
    PermissionDialogHelper.showPhoneUsePermissionDialog(this, null, null, null, block, 7)
}
