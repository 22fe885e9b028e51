/*
 * Returns the activity's view model store when caseIndex is 0, and its default creation extras for
 * any other value.
 */
package app.subsidy

import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity

internal class ViewModelOwnerGetter(val activity: SubsidySettingActivity, val caseIndex: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> return activity.viewModelStore

            else -> return activity.defaultViewModelCreationExtras
        }
    }

}
