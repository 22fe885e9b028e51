package core.locator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.picker2.LambdaDispatcher
import core.callback.PermissionCallback
import core.chain.CallbackChain
import core.mapper.ResultMapper
import core.request.PermissionRequestBuilder
import io.sentry.android.core.cache.OooO00o_2

class PermissionRequester {
    /**
     * Resolved once, on the first request; the value must be a PermissionFragment, or the casts
     * below throw.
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
        // Uses the host activity's fragment manager; requireActivity() throws if the fragment is
        // not attached.
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        fragmentManager = supportFragmentManager
    }

    fun requestPermission(str: String?):
            PermissionRequestBuilder {
        val fragment = store.value as PermissionFragment
        val permissions = arrayOf(str)
        // Clearing results and replacing the callback means a new request drops whatever the
        // previous request left behind.
        fragment.results.clear()
        val callback = PermissionCallback()
        fragment.callback = callback
        val dispatcher = OooO00o_2(15, permissions, fragment)
        val source = CallbackChain(callback, dispatcher, 1).build()
        return PermissionRequestBuilder(source, ResultMapper(1), 1)
    }

    fun requestPermissions(vararg permissions: String):
            PermissionRequestBuilder {
        val fragment = store.value as PermissionFragment
        // Copies the vararg array, so later changes by the caller do not reach the request.
        val copy = permissions.copyOf()
        fragment.results.clear()
        val callback = PermissionCallback()
        fragment.callback = callback
        val dispatcher = OooO00o_2(15, copy, fragment)
        val source = CallbackChain(callback, dispatcher, 1).build()
        // Same flow as requestPermission, except ResultMapper gets 2 instead of 1.
        return PermissionRequestBuilder(source, ResultMapper(2), 1)
    }

    companion object {
        /**
         * Simple class name of PermissionFragment, not of this class.
         */
        val TAG: String =
            PermissionFragment::class.java.simpleName
    }
}
