/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked.
 */
package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity

internal class WidgetSettingFactory(private val activity: WidgetSettingActivity) : () -> Any? {
    override fun invoke(): Any {
        return activity.run { defaultViewModelProviderFactory }
    }
}
