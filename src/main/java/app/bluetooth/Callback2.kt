/*
 * Runs one of six actions, chosen by kind, for the Bluetooth devices fragment. Kind 0 builds a
 * location permission requester for the activity. Kind 1 checks four conditions: the connect
 * permission, the adapter state, the overlay permission and the background-activity permission. It
 * rebuilds the guide items in the view model and returns whether all four hold. Kinds 2 and 4
 * launch the fragment's two permission launchers, passing another Callback2 of kind 3 or 5 as
 * input, so the follow-up action travels with the request.
 */
package app.bluetooth

import android.os.Build
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bluetooth.popup.CarSettingStateMapper
import app.widget4.AppSettings
import app.widget4.PermissionUtils
import kotlinx.coroutines.launch
import io.belvinor.android.permission.IfPer

class Callback2(
    private val fragment: BluetoothDevicesFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (this.kind) {
            0 -> {
                LocationPermissionRequester(fragment.requireActivity())
            }

            1 -> {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so on older versions
                // it counts as granted.
                val connectGranted = if (Build.VERSION.SDK_INT >= 31) {
                    IfPer.check(
                        fragment.requireContext(), "android.permission.BLUETOOTH_CONNECT"
                    )
                } else {
                    true
                }
                val adapter = fragment.bluetoothAdapter
                // A null adapter counts as disabled, so allGranted is false on devices that have
                // no adapter.
                val bluetoothEnabled = adapter != null && adapter.isEnabled
                val canDrawOverlays = Settings.canDrawOverlays(fragment.requireContext())
                val settingsGranted = PermissionUtils.isBgActivityPermissionGranted(
                    fragment.requireContext()
                )
                // Rebuild the guide items from the current permission state
                val viewModel = fragment.bluetoothViewModel
                val items = viewModel.guideHolder.value.updateEvents(
                    CarSettingStateMapper(connectGranted, bluetoothEnabled, canDrawOverlays, settingsGranted)
                )
                viewModel.guideFlow.value = viewModel.guideHolder.value.copy(events = items)
                val allGranted = connectGranted && bluetoothEnabled && canDrawOverlays && settingsGranted
                if (allGranted) {
                    // This branch only clears the flag and never sets it back to true when a
                    // permission is later missing.
                    AppSettings.put("key_need_show_bluetooth_guide", false)
                }
                allGranted
            }

            2 -> {
                fragment.permissionLauncher.launch(Callback2(fragment, 3))
            }

            3 -> {
                fragment.bluetoothViewModel.refreshCurrentDevice()
                Unit
            }

            4 -> {
                // Kind 5 falls to the else branch, which reloads the bonded devices on each resume.
                fragment.connectPermissionLauncher.launch(Callback2(fragment, 5))
            }

            else -> {
                    fragment.lifecycleScope.launch {
                        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            fragment.loadBondedDevicesTask()
                        }
                    }
                    Unit
            }
        }
}
