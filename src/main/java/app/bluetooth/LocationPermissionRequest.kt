package app.bluetooth

import android.Manifest
import app.album.publish.CallbackAdapter
import app.widget4.autoDispose
import functions.Callbacks
import permission.PermissionHelper
import request.PermissionObserver

/**
 * Kind 0 requests fine location, and any other kind requests coarse location; both report to
 * callback.
 */
class LocationPermissionRequest(
    private val owner: LocationPermissionRequester,
    private val callback: LocationRequestCallback,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Both kinds share these default handlers; only onNext differs.
        val onComplete = Callbacks.DEFAULT_ON_COMPLETE
        val onError = Callbacks.DEFAULT_ON_ERROR
        return when (this.kind) {
            0 -> {
                val activity = owner.activity
                val request = PermissionHelper.with(activity)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                val onNext = CallbackAdapter(LocationResultHandler(callback, 1), 28)
                PermissionObserver(request, onNext, onError, onComplete)
                    .subscribe()
                    .autoDispose(activity.lifecycle)
                Unit
            }
            else -> {
                val activity = owner.activity
                val request = PermissionHelper.with(activity)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                // Coarse results go through PermissionResultHandler, which also receives owner.
                val onNext = CallbackAdapter(PermissionResultHandler(2, owner, callback), 29)
                PermissionObserver(request, onNext, onError, onComplete)
                    .subscribe()
                    .autoDispose(activity.lifecycle)
                Unit
            }
        }
    }
}
