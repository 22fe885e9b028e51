/*
 * Requests runtime permissions through a PermissionFragment taken lazily from store and turns the
 * results into Rx streams. Each request clears the fragment's earlier results, installs a fresh
 * PermissionCallback, and observes it through an OooO00o_2 built from the permission array and the
 * fragment. Each emitted list becomes either one Permission or a Permissions.
 */
package core.locator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.picker2.LambdaDispatcher
import io.reactivex.Observable
import permission.PermissionCallback
import io.sentry.android.core.cache.OooO00o_2

class PermissionRequester {
    /**
     * The lazy value is created at most once per requester, and it must be a PermissionFragment
     * because both request methods cast it.
     */
    val store =
        lazy(
            LambdaDispatcher(
                this,
                14
            )
        )
    val fragmentManager: FragmentManager

    constructor(activity: FragmentActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        fragmentManager = supportFragmentManager
    }

    constructor(fragment: Fragment) {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        fragmentManager = supportFragmentManager
    }

    fun requestPermission(str: String?):
            Observable<Permission> {
        val fragment = store.value as PermissionFragment
        val permissions = arrayOf(str)
        fragment.results.clear()
        val callback = PermissionCallback()
        // The fragment holds only the most recent callback.
        fragment.callback = callback
        val dispatcher = OooO00o_2(15, permissions, fragment)
        val source = callback.observe(dispatcher)
        // Only the first result is emitted, which matches the one-element array.
        return source.map { it.first() }
    }

    fun requestPermissions(vararg permissions: String):
            Observable<Permissions> {
        val fragment = store.value as PermissionFragment
        // The copy keeps later changes to the caller's array out of the request.
        val copy = permissions.copyOf()
        fragment.results.clear()
        val callback = PermissionCallback()
        fragment.callback = callback
        val dispatcher = OooO00o_2(15, copy, fragment)
        val source = callback.observe(dispatcher)
        // Same flow as requestPermission, except all results are kept together.
        return source.map { Permissions(it) }
    }

    companion object {
        @JvmField
        val TAG: String =
            PermissionFragment::class.java.simpleName
    }
}
