package app.accessibility

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import core.locator.Permission
import core.locator.PermissionRequester
import io.reactivex.Observable

/**
 * The request form ActionRunner uses (`PermissionHelper.withFragment(f).request(p)`), served by the
 * tree's [PermissionRequester]: one runtime permission, one [Permission] result.
 */
fun PermissionRequester.Companion.withFragment(fragment: Fragment): PermissionRequester =
    PermissionRequester(fragment)

fun PermissionRequester.Companion.withActivity(activity: FragmentActivity): PermissionRequester =
    PermissionRequester(activity)

fun PermissionRequester.request(permission: String): Observable<Permission> =
    requestPermission(permission)
