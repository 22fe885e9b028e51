package app.lifeservice.ui

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.ui.GuideUiState
import app.bluetooth.ui.PermissionType
import app.bluetooth.ui.ViewModelActionLambda
import app.carcontrol.UiCallbackDispatcher
import app.widget4.AppSettings
import app.widget4.PermissionUtils

/**
 * The "next" button of the headset page's new-user guide (BluetoothHeadsetRouteContent). It acts
 * on the guide's current step, the first event of [uiState] not yet done, read at click time; as
 * the charging-animation (DialogActionRunner 3) and dynamic-island (DialogActionRunner 7) guides do:
 * - Preview: the preview has been watched; remembered under key_bluetooth_guide_has_shown (the
 *   flag the view model builds the Preview event from), the step is done.
 * - BluetoothPermission: [onSettingClick] (the page's checkBluetoothPermission: asks for
 *   BLUETOOTH_CONNECT, then re-checks the guide steps).
 * - BluetoothDeviceSelect: [onSelectClick] (getBoundedDeviceList) reloads the bonded devices and
 *   the device select dialog opens; picking a device completes the step (SwitchLambda 4).
 * - OverplayPermission: done at once when the window may already draw over other apps
 *   (ViewModelActionLambda 1), else [onDismissClick] (checkSettingCanDrawOverlays) opens the
 *   system page; coming back re-checks the guide steps.
 * - BackgroundStartPermission, the last step: the guide is closed once the background start
 *   permission is there (PermissionUtils.runWithBgActivityPermission, ViewModelActionLambda 2).
 * With no step left the guide is closed.
 * [lifecycleOwner] is the page's owner, passed along with the other remember keys of the caller.
 */
class WidgetActionLambda(
    private val context: Context,
    private val uiState: State<GuideUiState>,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BluetoothHeadsetViewModel,
    private val onSettingClick: (BooleanArray?) -> Unit,
    private val onDismissClick: (BooleanArray?) -> Unit,
    private val onSelectClick: (Array<String?>?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val current = uiState.value.events.firstOrNull { !it.hasDone }?.name
        when (current) {
            PermissionType.Preview -> {
                val events = viewModel.guideHolder.value
                    .updateEvents { UiCallbackDispatcher(9).invoke(it) as Pair<Boolean, Boolean> }
                viewModel.guideFlow.value = viewModel.guideHolder.value.copy(events = events)
                AppSettings.put("key_bluetooth_guide_has_shown", true)
                viewModel.dismissGuideIfNeeded()
            }
            PermissionType.BluetoothPermission -> onSettingClick(null)
            PermissionType.BluetoothDeviceSelect -> {
                onSelectClick(null)
                viewModel.showDeviceSelectDialog()
            }
            PermissionType.OverplayPermission -> {
                if (Settings.canDrawOverlays(context)) {
                    ViewModelActionLambda(viewModel, 1).invoke()
                } else {
                    onDismissClick(null)
                }
            }
            PermissionType.BackgroundStartPermission ->
                PermissionUtils.runWithBgActivityPermission(context, ViewModelActionLambda(viewModel, 2)::invoke)
            else -> viewModel.dismissGuide()
        }
    }
}
