/*
 * Requests one location permission when invoked: fine location for kind 0, coarse location for any
 * other kind. Each request stream is subscribed with a doOnNext hook built from CallbackAdapter.
 * For fine results that hook wraps LoginResultHandler with the given callback. The subscription is
 * registered with addAutoDispose against the activity lifecycle.
 */
package app.bluetooth

import android.Manifest
import app.island.CallbackAdapter
import app.island.LoginResultHandler
import app.widget4.DeviceUtils
import core.locator.PermissionRequester

class LocationPermissionRequest(
    private val owner: LocationPermissionRequester,
    private val callback: BluetoothPermissionRequest,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> {
                val activity = owner.activity
                val request = PermissionRequester(activity)
                    .requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                val onNext = CallbackAdapter(LoginResultHandler(callback, 2), 28)
                // The subscription is not kept in a field; its lifetime is left to addAutoDispose
                // and the activity's lifecycle.
                DeviceUtils.addAutoDispose(request.doOnNext(onNext).subscribe(), activity.lifecycle)
                Unit
            }
            else -> {
                val activity = owner.activity
                val request = PermissionRequester(activity)
                    .requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                // Coarse results go through SwitchLambda branch 2, which also receives owner.
                val onNext = CallbackAdapter(SwitchLambda(2, owner, callback), 29)
                DeviceUtils.addAutoDispose(request.doOnNext(onNext).subscribe(), activity.lifecycle)
                Unit
            }
        }
    }
}
