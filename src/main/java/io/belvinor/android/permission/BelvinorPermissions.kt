/*
 * Runs runtime permission requests through a PermissionsFragment attached to a FragmentActivity
 * under a fixed tag. inject must run before the first request so that the fragment exists. Each
 * instance looks the fragment up lazily and turns the fragment's Single result into an Observable.
 */
package io.belvinor.android.permission

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.Single

class BelvinorPermissions(activity: FragmentActivity) {

    /**
     * The lookup happens only once, so a null found before inject ran is kept and every later
     * request errors.
     */
    private val permissionsFragment: PermissionsFragment? by lazy {
        activity.supportFragmentManager.findFragmentByTag(TAG) as? PermissionsFragment
    }

    fun request(vararg permissions: String): Observable<List<Permission>> =
        withFragment { it.request(*permissions) }

    fun request(permission: String): Observable<Boolean> =
        withFragment { it.request(permission).map { it[0].granted } }

    private fun <T : Any> withFragment(action: (f: PermissionsFragment) -> Single<T>): Observable<T> {
        // With no fragment, the IllegalStateException goes to the subscriber instead of being
        // thrown.
        return permissionsFragment?.let(action)?.toObservable() ?: Observable.error(IllegalStateException("no PermissionsFragment"))
    }

    companion object {

        private const val TAG = "BelvinorPermissions"

        @JvmStatic
        fun inject(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            // The type check keeps repeated inject calls from adding a second fragment.
            if (fm.findFragmentByTag(TAG) !is PermissionsFragment) {
                fm.beginTransaction()
                    .add(PermissionsFragment(), TAG)
                    .commitAllowingStateLoss()
                // Runs the add at once so a lookup right after inject finds the fragment.
                fm.executePendingTransactions()
            }
        }
    }
}
