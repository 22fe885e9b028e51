package app.mood.compose

import io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity

/**
 * Supplies the activity's view model store (indices 0 and 2) or its default creation extras (others).
 */
class DailyMoodStoreLambda(
    private val activity: DailyMoodSettingActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // The value is read on every call, so each call returns the activity's current store
            // or extras.
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
