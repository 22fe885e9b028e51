/*
 * Runs in two stages selected by switchCase. Case 0 shows an ad dialog and passes a case-1 copy of
 * itself as onClose, so the permission check runs after the dialog closes. Any other case, while
 * the fragment is still added, calls setBluetoothHeadsetOpen(true) only if no guide event is
 * unfinished and all four permission checks pass; otherwise it opens the permission settings page.
 */
package app.zentenix.ui2

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.State
import app.analytics.WidgetUtils
import app.bluetooth.ui.GuideUiState
import app.bootstrap.ValueProvider
import app.bundle.bundleOf
import app.data.store.PermissionDialogHelper
import app.standby.StandbyMapper
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.utils.PermissionSettingActivity

internal class ZenteNixPermissionCheck(
    private val context: Context,
    private val fragment: ZenteNixSettingFragment,
    private val islandState: State<*>,
    private val switchCase: Int = 0,
) : Function0<Unit> {
    /** Case 0, as the compiled page content (ZenteNixSettingContent) builds it. */
    constructor(context: Context, fragment: ZenteNixSettingFragment, islandState: State<*>) :
        this(context, fragment, islandState, 0)


    override fun invoke(): Unit {
        when (switchCase) {
            0 -> {
                PermissionDialogHelper.showHuaweiWidgetAdDialog(
                    context = context,
                    contentAddType = "dynamic_island",
                    from = "",
                    extra = null,
                    onClose = ZenteNixPermissionCheck(context, fragment, islandState, 1),
                    block = { ValueProvider(3).invoke() },
                )
            }
            else -> {
                // requireContext throws once the fragment is detached, so a dialog closed after
                // leaving the page does nothing.
                if (fragment.isAdded) {
                    val rootContext: Context = fragment.getRootContext()
                    val canDraw = Settings.canDrawOverlays(rootContext)
                    val accessibilityGranted = WidgetHelper.isWidgetAccessibilityEnabled(fragment.requireContext())
                    val notificationGranted = WidgetHelper.isNotificationListenerEnabled(fragment.requireContext())
                    val hasReceivership = ZenteNixViewModel.hasReceivershipApps()
                    // Even with every permission granted, an unfinished guide event sends the user
                    // to the settings page instead of enabling.
                    val hasUnfinished = (islandState.value as GuideUiState).hasUnfinishedEvent()

                    if (!hasUnfinished && canDraw && accessibilityGranted && notificationGranted && hasReceivership) {
                        // With no tracking activity the event is not logged, but enabling still
                        // happens.
                        WidgetUtils.getTrackingActivity(context)?.let { activity ->
                            WidgetUtils.trackEventWithPage(
                                "enable_dynamic_island_alert_window",
                                activity,
                                StandbyMapper(18),
                            )
                        }
                        fragment.viewModel.setBluetoothHeadsetOpen(true)
                    } else {
                        // Any failed condition, for example missing overlay permission, opens
                        // PermissionSettingActivity with this type extra rather than enabling.
                        val extras: Bundle = bundleOf(
                            Pair("type", "type_necessity_with_dynamic_island")
                        )
                        AppUtils.startPage(context, PermissionSettingActivity::class, extras)
                    }
                }
            }
        }
        return Unit
    }
}
