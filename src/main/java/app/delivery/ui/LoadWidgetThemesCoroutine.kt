/*
 * Suspends while the delivery previews render, then stores the result in the settings view model's
 * widgetState.
 */
package app.delivery.ui

import io.belvinor.android.box.ui.delivery.DeliverySettingActivity

internal suspend fun loadWidgetThemesCoroutine(activity: DeliverySettingActivity) {
    val viewModel = activity.settingsViewModel
    val widgetThemes = DeliverySettingActivity.renderDeliveryPreview(activity)

    viewModel.widgetState.value = widgetThemes
}
