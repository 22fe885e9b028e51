/*
 * Returns the activity's viewModelStore when type is 0 and its defaultViewModelCreationExtras for
 * any other type, typed only as Any.
 */
package app.permission.setting

import io.belvinor.android.box.ui.utils.PermissionSettingActivity

internal class ViewModelStoreOrExtrasProvider(
    private val activity: PermissionSettingActivity,
    private val type: Int
) : () -> Any {
    override fun invoke() = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
