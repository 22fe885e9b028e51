/*
 * Compose entry point for the delivery settings screen: wraps the page in BoxCompose, starts
 * widget theme loading once, and hands DeliveryPage the activity's widget data, view model and
 * current bitmap list.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.base.BoxCompose
import io.belvinor.android.box.ui.delivery.DeliverySettingActivity

/** Root content of [DeliverySettingActivity]: the page wrapped in [BoxCompose]. */
@Composable
fun DeliverySettingContent(activity: DeliverySettingActivity) {
    BoxCompose(activity) {
        DeliverySettingPage(activity)
    }
}

@Composable
fun DeliverySettingPage(activity: DeliverySettingActivity) {
    LaunchedEffect(Unit) { loadWidgetThemesCoroutine(activity) }
    // widgetData must be set before composition, or !! throws.
    DeliveryPage(
        activity.widgetData!!,
        activity.settingsViewModel,
        activity.settingsViewModel.widgetState.value,
    )
}
