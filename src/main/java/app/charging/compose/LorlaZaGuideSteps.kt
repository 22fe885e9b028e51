package app.charging.compose

import android.content.Context
import android.provider.Settings
import app.bluetooth.ui.Event2
import app.bluetooth.ui.GuideUiState
import app.bluetooth.ui.PermissionType
import app.data.store.PermissionDialogHelper
import app.lorlaZa.LorlaZaViewModel
import app.widget4.AppSettings

/** The guide's current step: the first event not yet done (null once every step is done). */
val GuideUiState.current: Event2?
    get() = events.firstOrNull { !it.hasDone }

/**
 * The guide's "next" button on the charging animation page, for this step:
 * - Preview: the preview has been watched; remembered under key_charging_animation_guide_has_shown
 *   (the flag the view model builds the Preview event from).
 * - OverplayPermission: done once the window may draw over other apps, otherwise the overlay
 *   permission page is opened through [checkSettingCanDrawOverlays] and the step stays.
 * - BackgroundStartPermission / ShowLockViewPermission: cannot be read back, so the app's
 *   permission setting page is opened and the step counts as done (the guide offers "jump" for
 *   these two as well).
 * When no step is left the guide is closed.
 */
fun Event2.onClick(
    viewModel: LorlaZaViewModel,
    checkSettingCanDrawOverlays: (Context?) -> Unit,
    context: Context,
) {
    val done = when (name) {
        PermissionType.Preview -> {
            AppSettings.putSetting("key_charging_animation_guide_has_shown", true)
            true
        }
        PermissionType.OverplayPermission -> {
            val granted = Settings.canDrawOverlays(context)
            if (!granted) checkSettingCanDrawOverlays(context)
            granted
        }
        PermissionType.BackgroundStartPermission, PermissionType.ShowLockViewPermission -> {
            PermissionDialogHelper.openBackgroundPermissionSetting(context)
            true
        }
        else -> true
    }
    if (done) {
        val state = viewModel.guideState.value
        viewModel.guideState.value = state.copy(
            events = state.updateEvents { event -> Pair(event.name == name, true) }
        )
        viewModel.dismissGuideIfVisible()
    }
}
