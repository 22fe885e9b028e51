/*
 * Returns the activity's ViewModelStore for types 0 and 2, and its default creation extras for
 * type 1 or any other value.
 */
package app.folder.coroutine

import io.belvinor.android.box.ui.folder.FolderSettingActivity

class ViewModelStoreProvider(private val activity: FolderSettingActivity, private val type: Int) :
    () -> Any {
    public override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
