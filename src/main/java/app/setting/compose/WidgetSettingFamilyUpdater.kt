/*
 * Saves the current widget's settings through the view model, then passes the returned Int to
 * detailViewModel.updateWidgetRecord.
 */
package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity

internal class WidgetSettingFamilyUpdater(
    private val activity: WidgetSettingActivity
) {

    suspend operator fun invoke() {
        with(activity) {
            viewModel.update().also {
                detailViewModel.updateWidgetRecord(it)
            }
        }
    }

}
