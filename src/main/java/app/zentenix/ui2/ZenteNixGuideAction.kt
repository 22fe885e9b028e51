/*
 * Performs one guide step on the fragment's view model, picked by switchCase. Case 0 acts only
 * when all four permission checks pass: it marks a guide event through callback 17, stores the new
 * state, records the guide as shown and no longer needed, and dismisses it once no event is
 * unfinished; it returns whether the checks passed. Case 1 marks an event through callback 18
 * under the same dismissal rule; other cases just dismiss.
 */
package app.zentenix.ui2

import android.provider.Settings
import app.bluetooth.ui.GuideUiState
import app.calendar.lunar.SettingsActionCallback
import app.widget4.AppSettings
import app.widget4.WidgetHelper
internal class ZenteNixGuideAction(
    private val fragment: ZenteNixSettingFragment,
    private val switchCase: Int,
) : Function0<Any> {

    /**
     * Returns Any because case 0 yields a Boolean and the other cases yield Unit.
     */
    override fun invoke(): Any {
        when (switchCase) {
            0 -> {
                val context = fragment.requireContext()
                val canDraw = Settings.canDrawOverlays(context)
                val accessibilityGranted = WidgetHelper.isWidgetAccessibilityEnabled(fragment.requireContext())
                val notificationGranted = WidgetHelper.isNotificationListenerEnabled(fragment.requireContext())
                val hasReceivership = ZenteNixViewModel.hasReceivershipApps()
                // Short-circuit AND: with overlay permission granted but the notification listener
                // off, this is false and guide state and settings stay untouched.
                val allPermissionsGranted = canDraw && accessibilityGranted && notificationGranted && hasReceivership

                if (allPermissionsGranted) {
                    val vm = fragment.viewModel
                    val updatedEvents = vm.guideFlow.value.updateEvents { SettingsActionCallback(17)(it) as Pair<Boolean, Boolean> }
                    val newState = vm.guideFlow.value.copy(events = updatedEvents)
                    vm.guideFlow.value = newState
                    AppSettings.putSetting("key_dynamic_island_guide_has_shown", true)
                    // Checked after the new state is written, so the event just marked counts as
                    // finished.
                    val remaining = (vm.guideFlow.value as GuideUiState).hasUnfinishedEvent()
                    if (!remaining) {
                        vm.dismissGuide()
                    }
                    AppSettings.putSetting("key_need_show_dynamic_island_guide", false)
                }
                return allPermissionsGranted
            }
            1 -> {
                val vm = fragment.viewModel
                val updatedEvents = vm.guideFlow.value.updateEvents { SettingsActionCallback(18)(it) as Pair<Boolean, Boolean> }
                val newState = vm.guideFlow.value.copy(events = updatedEvents)
                vm.guideFlow.value = newState
                val remaining = (vm.guideFlow.value as GuideUiState).hasUnfinishedEvent()
                if (!remaining) {
                    vm.dismissGuide()
                }
                return Unit
            }
            else -> {
                fragment.viewModel.dismissGuide()
                return Unit
            }
        }
    }
}
