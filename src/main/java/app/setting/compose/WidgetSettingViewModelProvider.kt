/*
 * Returns WidgetSettingActivity's viewModelStore when kind is 0 or 2, and its
 * defaultViewModelCreationExtras when kind is 1 or any other value.
 */
package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity

internal class WidgetSettingViewModelProvider(
    private val activity: WidgetSettingActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.run { viewModelStore }
            1 -> activity.run { defaultViewModelCreationExtras }
            2 -> activity.run { viewModelStore }
            else -> activity.run { defaultViewModelCreationExtras }
        }
    }

}
