/*
 * Adds the widget through the current handler, records the returned Int with
 * detailViewModel.updateWidgetRecord, and returns it; a non-Int result makes the cast throw.
 */
package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity

internal class WidgetSettingTypeUpdater(
    private val activity: WidgetSettingActivity
) {
    suspend operator fun invoke(): Int {
        return with(activity) {
            (viewModel.widgetHandler.addWidget() as Int).also {
                detailViewModel.updateWidgetRecord(it)
            }
        }
    }
}
