/*
 * Handles the result of a runtime permission request made with request code 234. For each
 * permission it builds a Permission record holding the grant state, a never-ask-again flag and the
 * system's description text. It adds these records to results and passes that list to callback.
 * onCreate retains the instance across configuration changes, so callback and results are still
 * there when the result arrives.
 */
package core.locator

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import permission.PermissionCallback

class PermissionFragment() : Fragment() {
    /**
     * The request code used for the permission request.
     */
    val requestCode = 234

    /**
     * The results of the request
     */
    val results: ArrayList<Permission> = ArrayList()

    var callback: PermissionCallback? = null

    private val descriptionCache = mutableMapOf<String, String>()

    /** 获取权限的说明
     * @param permission String 权限名称
     * @return String 权限说明
     */
    fun describePermission(permission: String): String {
        // Looks the permission up in the package manager and loads its localized description. A
        // null description becomes an empty string. requireContext means the fragment must be
        // attached when this runs.
        val description = requireContext().packageManager.getPermissionInfo(permission,
            PackageManager.GET_META_DATA).loadDescription(requireContext().packageManager)?.toString() ?: ""
        return description
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        descriptionCache.clear()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == this.requestCode) {
            // grantResults 与 permissions 按位置配对，长度取两者中较短者
            grantResults.zip(permissions).forEach { (grant, permissionName) ->
                val granted = grant == PackageManager.PERMISSION_GRANTED
                val description = describePermission(permissionName)
                // A denial counts as never-ask-again only when the system also reports that no
                // rationale should be shown, i.e. denied plus a false rationale flag.
                val neverAskAgain = !granted && !shouldShowRequestPermissionRationale(permissionName)
                results.add(Permission(permissionName, granted, neverAskAgain, description))
            }

            callback?.onSuccess(results)

        } else {
            return
        }


    }
}
