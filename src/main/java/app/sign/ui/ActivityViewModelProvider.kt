package app.sign.ui

import io.belvinor.android.box.ui.sign.SignSettingActivity

/**
 * Supplies the activity's view model store (kind 0) or its default creation extras (any other kind).
 */
class ActivityViewModelProvider(
    val activity: SignSettingActivity,
    val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0, including negative values, yields the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
