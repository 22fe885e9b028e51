package app.bluetooth

import app.debug2.DispatchingLambda
import app.island.LoginResultHandler
import app.permission.PermissionHelper
import app.settings.CallbackUnitAction
import app.widget4.DeviceUtils

/**
 * Asks for the runtime permissions a feature needs: type 0 asks for fine location,
 * any other type for the Bluetooth scan, connect and advertise permissions.
 */
class BluetoothPermissionRequest(
    val requester: BluetoothPermissionRequester,
    val callback: () -> Unit,
    val type: Int
) : () -> Unit {
    /**
     * Type 0 always dispatches a request, even when the permission is already held.
     */
    override fun invoke() {
        when (type) {
            0 -> {
                val activity = requester.activity
                val request = PermissionHelper.requestBuilder(activity)
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                val onResult = PermissionResultConsumer(LoginResultHandler(callback, 2), 1)
                val disposable = request.doOnNext(onResult).subscribe()
                // The request's disposable goes to addAutoDispose together with the activity
                // lifecycle.
                DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
            }

            else -> {
                // The same action serves both paths, so the callback runs through one wrapper
                // whether the permissions were already held or were just granted.
                val action = CallbackUnitAction(callback, 18)
                val activity = requester.activity
                // Run right away when all Bluetooth permissions are already granted
                if (PermissionHelper.hasPermissions(
                        activity,
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_ADVERTISE"
                    )
                ) {
                    // Runs synchronously on the calling thread, and no permission request is
                    // dispatched.
                    action.invoke()
                } else {
                    // This list matches the check above, so once all three are granted, the next
                    // call runs immediately.
                    val request = PermissionHelper.requestBuilder(activity).permissions(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_ADVERTISE"
                    )
                    val onResult = PermissionResultConsumer(DispatchingLambda(action, 4), 2)
                    val disposable = request.doOnNext(onResult).subscribe()
                    DeviceUtils.addAutoDispose(disposable, activity.lifecycle)
                }
            }
        }
    }
}
