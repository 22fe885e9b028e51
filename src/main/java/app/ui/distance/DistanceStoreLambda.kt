/*
 * Returns the activity's ViewModelStore for indexes 0 and 2 and its default creation extras for
 * any other index.
 */
package app.ui.distance

import io.belvinor.android.box.ui.distance.DistanceSettingActivity

class DistanceStoreLambda(
    private val activity: DistanceSettingActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0, 2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
