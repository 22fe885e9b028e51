/*
 * Zero-argument function that returns the activity's ViewModelStore for index 0 or 2, and its
 * default creation extras for 1 or any other index.
 */
package app.birth.ui

import io.belvinor.android.box.ui.birth.BirthSettingActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(
    private val activity: BirthSettingActivity,
    private val index: Int
) :
    Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
