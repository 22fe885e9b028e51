package permissionkit

import androidx.fragment.app.FragmentActivity
import core.locator.PermissionRequester
import core.locator.Permissions
import io.reactivex.Observable

/**
 * Entry to the runtime permission request of an activity: rxPermissions returns a requester bound
 * to the activity's permission fragment (PermissionRequester).
 */
object PermissionKit {

    @JvmStatic
    fun rxPermissions(activity: FragmentActivity): Request = Request(PermissionRequester(activity))

    class Request internal constructor(private val requester: PermissionRequester) {

        /** Asks the user for all [permissions] at once and emits the answered set. */
        fun OooO0O0(vararg permissions: String): Observable<Permissions> = requester.requestPermissions(*permissions)
    }
}
