package app.bluetooth.ui

import android.content.Context
import app.analytics.WidgetUtils
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth3.DeviceEventReceiver
import app.data.store.PermissionDialogHelper
import app.widget4.DialogUtils
import com.bradalor.birth.R

/**
 * A function type, so it can be passed wherever a () -> Unit callback is expected. actionType 0
 * enables the headset, 1 clears the list, 2 opens the floating widget, and any other value asks
 * for permissions first.
 */
class HeadsetActionHandler(
    private val context: Context,
    private val listener: BluetoothHeadsetViewModel,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> onRecordClick()
            1 -> onClickClearListSave()
            2 -> onClickOpenFloating()
            // Ask for the needed permissions first, then enable the headset alert
            else -> PermissionDialogHelper.requestHuaweiPermissionsAndFloatingWidgetIfNecessary(
                context,
                "bluetooth_headset",
                "",
                null,
                HeadsetActionHandler(context, listener, 0)
            ) {}
        }
    }

    private fun onRecordClick() {
        // Tracking is skipped when no activity is found. The headset is still enabled.
        WidgetUtils.getTrackingActivity(context)?.let { activity ->
            WidgetUtils.trackEventWithPage("enable_bluetooth_headset_alert_window", activity) {
                put("page_code", "home_page")
            }
        }
        listener.setHeadsetEnabled(true)
    }

    private fun onClickClearListSave() {
        val title = context.getString(R.string.text_clear_save_content)
        val info = context.getString(R.string.bluetooth_headset_clear_save_content_dialog_message)
        // clearSaveList runs only if the user confirms.
        DialogUtils.showConfirmDialog(context, title, info, onConfirm = {
            listener.clearSaveList()
        })
    }

    private fun onClickOpenFloating() {
        DeviceEventReceiver.sSuppressed = false
        WidgetUtils.startWidgetServiceIntent(context)
        listener.showDialog()
    }
}
