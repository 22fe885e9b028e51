/*
 * A retained, headless fragment that turns a runtime permission request into an RxJava Single of
 * Permission results. request() clears the shared list and creates a fresh subject. On
 * subscription, permissions that are already granted are recorded, and the rest are passed to
 * requestPermissions. onRequestPermissionsResult appends the outcomes of the requested ones and
 * completes the subject. The returned Single must be subscribed for anything to happen, and a
 * later request() replaces the subject.
 */
package io.belvinor.android.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject

internal class PermissionsFragment : Fragment() {
    private lateinit var permissionsSubject: SingleSubject<List<Permission>>

    private val permissionRequestCode = 234

    /**
     * This list is filled in two stages: entries granted up front on subscription, then the
     * callback's results.
     */
    private val permissionList = arrayListOf<Permission>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is retained so the subject and list survive a configuration change while
        // the system dialog is open.
        retainInstance = true
    }

    fun request(vararg permissions: String): Single<List<Permission>> {
        permissionList.clear()
        permissionsSubject = SingleSubject.create()
        return permissionsSubject
            .doOnSubscribe { disposable: Disposable ->
                val permissionsToRequest: MutableList<String> = ArrayList()
                for (permission in permissions) {
                    if (isGranted(permission)) {
                        permissionList.add(
                            Permission(
                                permission,
                                getPermissionDescription(permission),
                                true,
                                false
                            )
                        )
                    } else {
                        permissionsToRequest.add(permission)
                    }
                }
                // If everything is already granted, or no permissions were passed, no dialog is
                // shown and the Single succeeds at once.
                if (permissionsToRequest.isNotEmpty()) {
                    requestPermissions(permissionsToRequest.toTypedArray(), permissionRequestCode)
                } else {
                    permissionsSubject.onSuccess(permissionList.toList())
                }
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results that carry a different request code are ignored, so the subject stays pending.
        if (requestCode == permissionRequestCode) {
            // zip pairs the two arrays by index and stops at the shorter one. If the system
            // returns empty arrays, the Single holds only the pre-granted entries.
            grantResults.zip(permissions)
                .forEach { (grantResult: Int, permission: String) ->
                    val granted = isGranted(grantResult)
                    // A denial without a rationale to show means the user chose not to be asked again
                    permissionList.add(
                        Permission(
                            permission,
                            getPermissionDescription(permission),
                            granted,
                            !granted && !shouldShowRequestPermissionRationale(permission)
                        )
                    )
                }
            // This emits a copy, so the next request() clearing the fragment's list leaves it intact.
            permissionsSubject.onSuccess(permissionList.toList())
        }
    }

    private fun isGranted(permission: String): Boolean {
        return IfPer.check(requireContext(), permission)
    }

    private fun getPermissionDescription(permission: String): String {
        return requireContext().packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA)
            .loadDescription(requireContext().packageManager)?.toString() ?: ""
    }

    private fun isGranted(grantResult: Int): Boolean {
        return grantResult == PackageManager.PERMISSION_GRANTED
    }
}
