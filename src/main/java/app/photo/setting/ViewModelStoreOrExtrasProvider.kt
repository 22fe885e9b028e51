/*
 * When invoked, returns the activity's ViewModelStore if mode is 0, and its default ViewModel
 * creation extras for any other mode value.
 */
package app.photo.setting

import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

class ViewModelStoreOrExtrasProvider(
    private val activity: WealthGodImageSettingActivity,
    private val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val result: Any
        if (this.mode != 0) {
            result = activity.defaultViewModelCreationExtras
        } else {
            result = activity.viewModelStore
        }
        return result
    }
}
