/*
 * Handles a switch change in one of two modes chosen by index. Mode 0 turns a feature on only when
 * accessibility, overlay and notification-listener permissions are all granted; otherwise it
 * resets the switch, shows a toast and opens a permission page, and turning it off dismisses it
 * and clears two view-model flags. Any other mode checks the list and a stored permission setting
 * before passing the new state to toggleCallback.
 */
package app.zentenix.ui2

import android.content.Context
import android.provider.Settings
import app.analytics.WidgetUtils
import app.bundle.bundleOf
import app.push.core.ToastUtils
import app.standby.StandbyMapper
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.view.BoxSwitchView

/**
 * Only the fields used by the chosen index must be set: index 0 needs context, viewModel and
 * condition, plus action when condition returns true; any other index needs list plus whichever
 * callback its branch reaches, and a missing one throws.
 */
internal class ZenteNixToggle(
    private val context: Context? = null,
    private val list: List<*>? = null,
    private val condition: (() -> Boolean)? = null,
    private val action: (() -> Unit)? = null,
    private val emptyAction: (() -> Unit)? = null,
    private val missingAction: (() -> Unit)? = null,
    private val viewModel: ZenteNixViewModel? = null,
    private val toggleCallback: ((Boolean) -> Unit)? = null,
    private val index: Int
) : (Boolean, BoxSwitchView?) -> Unit {
    override fun invoke(checked: Boolean, switchView: BoxSwitchView?) {
        when (index) {
            0 -> {
                requireNotNull(context)
                requireNotNull(viewModel)
                // condition is evaluated only when checked is true; when it holds, the switch is
                // forced back off and action runs instead of enabling.
                if (checked && (condition!!)()) {
                    switchView?.let { it.setOpened(false) }
                    (action!!)()
                } else if (checked) {
                    // All three checks must pass; for example, overlay granted but notification
                    // listener off takes the else branch.
                    if (WidgetHelper.isWidgetAccessibilityEnabled(context) && Settings.canDrawOverlays(context) && WidgetHelper.isNotificationListenerEnabled(context)) {
                        AppSettings.incrementFeatureUseCount()
                        viewModel.setBluetoothHeadsetOpen(true)
                        WidgetHelper.toggleNotificationListenerService(context)
                        WidgetUtils.startWidgetServiceIntent(context)
                        switchView?.let { it.setOpened(true) }
                        viewModel.setRedPacketOpen(true)
                        // The event is tracked only when a tracking activity is returned.
                        WidgetUtils.getTrackingActivity(context)?.let {
                            WidgetUtils.trackEventWithPage("enable_dynamic_island_alert_window", it, StandbyMapper(18))
                        }
                    } else {
                        switchView?.let { it.setOpened(false) }
                        ToastUtils.show(context.getString(R.string.toast_lack_of_necessary_permissions))
                        AppUtils.startPage(context, PermissionSettingActivity::class, bundleOf(
                            kotlin.Pair("type", "type_necessity_with_dynamic_island")))
                    }
                } else {
                    // Turning off skips every permission check.
                    WidgetHelper.dismissZenteNix(context)
                    viewModel.setBluetoothHeadsetOpen(false)
                    viewModel.setRedPacketOpen(false)
                    switchView?.let { it.setOpened(false) }
                    WidgetUtils.getTrackingActivity(context)?.let {
                        WidgetUtils.trackEventWithPage("turn_off_dynamic_island_alert_window", it, StandbyMapper(18))
                    }
                }
            }
            else -> {
                requireNotNull(list)
                // The setting is read with a default of false and cast to Boolean, so a value of
                // any other type throws.
                val hasPermission = AppSettings.getSetting(false, "key_companion_device_service_permission_is_open") as Boolean
                // An empty list is checked first, so with both an empty list and no permission
                // only emptyAction runs; unchecking always reaches toggleCallback(false).
                if (checked && list.isEmpty()) {
                    switchView?.let { it.setOpened(false) }
                    (emptyAction!!)()
                } else if (!hasPermission && checked) {
                    switchView?.let { it.setOpened(false) }
                    (missingAction!!)()
                } else {
                    (toggleCallback!!)(checked)
                }
            }
        }
    }
}
