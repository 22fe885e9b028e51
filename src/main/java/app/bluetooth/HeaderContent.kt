package app.bluetooth

import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity

/**
 * The two callbacks the bluetooth upload page hands to uploadScreen (UploadActivityContent).
 * Kind 0 (onBindPhone) shows the bind-phone sheet and keeps it in the activity's uploader slot;
 * any other kind (onFinish) closes the page.
 */
class HeaderContent(
    private val activity: BluetoothUploadActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // At most one bind-phone sheet is kept: an earlier one is dismissed first.
                activity.uploader?.dismiss()
                activity.uploader = PermissionDialogHelper.showBindPhoneDialogWithDefaults(activity, activity.lifecycle, null, 4)
            }
            else -> activity.finish()
        }
    }
}
