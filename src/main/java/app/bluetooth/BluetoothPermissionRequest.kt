/*
 * Runs a callback once the permissions a feature needs are handled for the requester's activity:
 * type 0 asks for fine location, and any other type runs at once when all three Bluetooth
 * permissions are held or otherwise requests them. Results flow through CallbackAdapter wrappers,
 * and each subscription is handed to DeviceUtils.addAutoDispose with the activity lifecycle.
 */
package app.bluetooth

import app.debug2.DispatchingLambda
import app.island.CallbackAdapter
import app.island.LoginResultHandler
import core.locator.PermissionRequester
import io.belvinor.android.permission.IfPer
import app.settings.CallbackUnitAction
import app.widget4.DeviceUtils

/**
 * Asks for the runtime permissions a feature needs: type 0 asks for fine location,
 * any other type for the Bluetooth scan, connect and advertise permissions.
 */
class BluetoothPermissionRequest(
    val requester: LocationPermissionRequester,
    val callback: () -> Unit,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // Fine location is requested on every call, with no prior check of whether it is
            // already held.
            0 -> {
                val activity = requester.activity
                val request = PermissionRequester(activity)
                    .requestPermission("android.permission.ACCESS_FINE_LOCATION")
                val onResult = CallbackAdapter(LoginResultHandler(callback, 2), 1)
                // doOnNext attaches the result handler and subscribe starts the request; without
                // subscribe nothing would be asked.
                val disposable = request.doOnNext(onResult).subscribe()
                DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
            }

            else -> {
                // The same action object serves both the immediate run and the permission result
                // path.
                val action = CallbackUnitAction(callback, 18)
                val activity = requester.activity
                // Run right away when all Bluetooth permissions are already granted
                if (arrayOf(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_ADVERTISE"
                    ).all { IfPer.check(activity, it) }
                ) {
                    action.invoke()
                } else {
                    val request = PermissionRequester(activity).requestPermissions(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_ADVERTISE"
                    )
                    val onResult = CallbackAdapter(DispatchingLambda(action, 4), 2)
                    val disposable = request.doOnNext(onResult).subscribe()
                    DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
                }
            }
        }
    }
}
