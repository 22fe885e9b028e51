package app.island

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.analytics.WidgetUtils
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.NotificationData
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Shows the island of [ZenteNixController.islandType]: checks the switches and the overlay
 * permission, replaces any island on screen with a new view of that type and starts the
 * auto-dismiss job.
 */
suspend fun ShowNotificationTask(
    controller: ZenteNixController,
    title: String,
    imagePath: String,
    packageName: String,
    content: String,
    duration: Long,
    battery: Int,
    notification: NotificationData?,
    chargingLevel: Int
) {
    val service = controller.service
    val context = controller.appContext
    controller.lock.withLock {
        if (!(AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean)) return
        if (!ZenteNixController.isTypeEnabled(controller, controller.islandType)) return
        if (!Settings.canDrawOverlays(context)) {
            ToastUtils.show(context.getString(R.string.toast_system_alert_window_permision_tips))
            return
        }
        // In landscape only notifications are shown.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            controller.islandType != "dynamic_island_type_notification"
        ) return
        WidgetUtils.trackEvent("dynamic_island_alert_window_show")
        // With the accessibility service on, its shared manager draws above everything else.
        if (WidgetHelper.isWidgetAccessibilityEnabled(context)) {
            controller.windowManager = ZenteNixController.sharedWindowManager
        }
        if (controller.windowManager == null) {
            controller.windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        }
        controller.removeIsland()
        val params = controller.createLayoutParams()
        val binding: ViewBinding? = when (controller.islandType) {
            "dynamic_island_type_notification" ->
                notification?.let { ZenteNixController.createNotificationView(controller, service, it) }
            "dynamic_island_type_bluetooth_headset" -> ZenteNixController.createHeadsetView(controller, service, battery)
            "dynamic_island_type_music" ->
                ZenteNixController.createMusicView(controller, service, title, imagePath, packageName, content, duration)
            "dynamic_island_type_dot" -> ZenteNixController.createDotView(controller, service)
            else -> ZenteNixController.createChargingView(controller, service, chargingLevel)
        }
        controller.binding = binding
        runCatching {
            binding?.root?.let { controller.windowManager?.addView(it, params) }
        }.onFailure { it.printStackTrace() }
        controller.job?.cancel()
        controller.job = controller.scope.launch { IslandAutoDismiss(controller) }
    }
}
