package io.belvinor.android.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Entry to runtime permissions: check tells whether a permission is held; with(activity) puts the
 * headless PermissionsFragment into the activity and returns a requester whose request asks the
 * user and emits the answered Permission.
 */
object IfPer {

    @JvmStatic
    fun with(activity: FragmentActivity): Requester {
        BelvinorPermissions.inject(activity)
        return Requester(BelvinorPermissions(activity))
    }

    @JvmStatic
    fun check(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    class Requester internal constructor(private val permissions: BelvinorPermissions) {

        /** Asks for one permission; emits it with its granted flag. */
        fun request(permission: String): Observable<Permission> =
            permissions.request(*arrayOf(permission)).map { it[0] }

        /** Asks for several permissions at once; emits them together. */
        fun request(vararg permissions: String): Observable<Permissions> =
            this.permissions.request(*permissions).map { Permissions(it) }
    }
}
