package app.bluetooth.ui

import android.content.Context
import app.analytics.WidgetUtils
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth3.DeviceEventReceiver
import app.data.store.PermissionDialogHelper
import app.standby.StandbyMapper
import app.widget4.DialogUtils
import com.bradalor.birth.R

/**
 * A function type, so it can be passed wherever a () -> Unit callback is expected. actionType 0
 * enables the headset, 1 clears the list, 2 opens the floating widget, and any other value asks
 * for it through the widget-add ad dialog first (PermissionDialogHelper.showHuaweiWidgetAdDialog).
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
            // The widget-add ad dialog first; its onClose (actionType 0) enables the headset alert
            else -> PermissionDialogHelper.showHuaweiWidgetAdDialog(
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
                StandbyMapper(18).invoke(it)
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
