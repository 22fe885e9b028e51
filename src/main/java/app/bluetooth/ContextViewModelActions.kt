package app.bluetooth

import android.content.Context
import app.charging.compose.LorlaZaAction
import app.lorlaZa.LorlaZaViewModel

/**
 * Switch callbacks that need the context and a setting page's view model.
 * Kind 7: the charging animation switch, after AlertSwitchToggle has accepted the new state.
 * Turning on takes the same step as the ad dialog's callback (LorlaZaAction kind 1: the
 * "enable_charging_animation_alert_window" event, then the animation on); turning off stores off.
 */
class ContextViewModelActions(
    private val kind: Int,
    private val context: Context,
    private val viewModel: LorlaZaViewModel,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        when (kind) {
            7 -> if (checked) {
                LorlaZaAction(context, viewModel, 1).invoke()
            } else {
                viewModel.setChargingEnabled(false)
            }
        }
    }
}
