/*
 * Returns the activity's ViewModelStore for ids 0 and 2, and its default ViewModel creation extras
 * for every other id.
 */
package app.shortcut

import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity

class ActivityViewModelProvider(val activity: ShortcutToolSettingActivity, val id: Int) : Function0<Any> {

    override fun invoke() = when(id) {
        0, 2 -> this.activity.viewModelStore
        else -> this.activity.defaultViewModelCreationExtras
    }
}
