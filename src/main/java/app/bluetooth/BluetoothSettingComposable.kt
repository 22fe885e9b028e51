/*
 * Builds the Compose UI for the Bluetooth devices screen. It hosts bluetoothHeadsetRoute and
 * connects its callbacks to the owning fragment's adapter, view model and permission checks. On
 * first composition it loads bonded devices into the view model, but only when the adapter is
 * enabled and, on Android 12 or later, BLUETOOTH_CONNECT is granted. The turn-off callback runs in
 * the fragment's lifecycle scope. If the adapter is missing or disabled it runs a
 * BluetoothSettingAction, requesting BLUETOOTH_CONNECT first when needed; otherwise it reports
 * bonded devices through onDevicesFound.
 */
package app.bluetooth

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bluetooth.ui.bluetoothHeadsetRoute
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import kotlinx.coroutines.launch
import io.belvinor.android.permission.IfPer
import app.widget4.DeviceUtils
import app.widget4.launchActivity
import app.bluetooth.Callback2 as BluetoothSettingAction

internal class BluetoothSettingComposable(fragment: BluetoothDevicesFragment) {
	val fragment = fragment

	@Composable
	fun Content() {
		val context = LocalContext.current
		Column {
			// Keyed on Unit, so the initial load runs once when Column enters composition and is
			// not repeated on recomposition.
			LaunchedEffect(Unit) {
				// 如果需要获取 name 需要 BLUETOOTH_CONNECT 权限
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
					|| IfPer.check(
						fragment.requireContext(),
						Manifest.permission.BLUETOOTH_CONNECT,
					)
				) {
					fragment.bluetoothAdapter?.let {
						if (it.isEnabled) {
							fragment.bluetoothViewModel.setDevices(fragment.loadBondedDevices())
						}
					}
				}
			}
			bluetoothHeadsetRoute(
				filterBottomSpacingWrapper = null,
				bluetoothViewModel = fragment.bluetoothViewModel,
				onReloadBluetoothDevice = fragment::loadBondedDevices,
				widgetClick = {
					val bundle = bundleOf("id" to fragment.position, "widget_data" to fragment.exploreItem)
					context.launchActivity(BluetoothWidgetActivity::class, bundle)
				},
				checkDeniedBeforeRequest = BluetoothSettingAction(fragment, 2),
				requestTurnOff = {
					fragment.lifecycleScope.launch {
						val adapter = fragment.bluetoothAdapter
						// A null adapter takes the same branch as a disabled one.
						if (adapter == null || !adapter.isEnabled) {
							val turnOn = BluetoothSettingAction(fragment, 4)
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
								// Only the case without the permission goes through the
								// asynchronous request, and PermissionResultAction is given turnOn
								// to run afterwards.
								if (!IfPer.check(fragment.requireContext(), Manifest.permission.BLUETOOTH_CONNECT)) {
									// 如果未授权就请求后再继续处理
									val disposable = IfPer.with(fragment.requireActivity())
										.request(Manifest.permission.BLUETOOTH_CONNECT)
										.doOnNext(PermissionResultAction(3, turnOn, context))
										.subscribe()
									DeviceUtils.addAutoDispose(disposable, fragment.lifecycle)
								} else {
									turnOn.invoke()
								}
							} else {
								turnOn.invoke()
							}
						} else {
							// 如果已开启，那么必然已有授权，就可以直接拿数据
							fragment.bluetoothViewModel.onDevicesFound(fragment.loadBondedDevices())
						}
					}
				},
				checkBluetoothPermission = fragment::checkBluetoothPermission,
				checkSettingCanDrawOverlays = fragment::checkSettingCanDrawOverlays,
			)
		}
	}

}
