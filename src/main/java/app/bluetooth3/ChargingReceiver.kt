package app.bluetooth3

import android.app.KeyguardManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.birth.action.ExploreRepository
import app.charging.showChargingDefault
import app.charging.showChargingImage
import app.charging.showChargingVideo
import app.charging.showChargingWithoutVip
import app.client.ApiClient
import app.history.InactiveState
import app.history.ShoppingAppMonitor
import app.history.isEnableState
import app.history.setState
import app.island.ZenteNixController
import app.island.FloatingWindowController
import app.island.ProgressCountdownTimer
import app.prefs2.AppUtils.logDebug
import app.util7.AppHelper
import app.user.UserManager
import app.widget.lifecycle.WidgetServiceCallback
import app.widget4.AppSettings
import app.widget4.AppUtils as WidgetAppUtils
import app.widget4.DeviceInfo
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper.isWidgetAccessibilityEnabled
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import app.ui.binding.PreviewPageBinding as LayoutAlertWindowBatteryLorlaZaBinding
import io.belvinor.android.box.standby.StandbyActivity

import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.ExoPlayer

/**
 * The mode picks the behaviour and decides what state holds. Mode 0 shows the charging overlay and
 * holds a FloatingWindowController. Mode 1 refreshes clock widgets and holds a list of widget
 * types. Any other mode handles screen on and off and holds a Job.
 */
class ChargingReceiver(val mode: Int) : WidgetServiceCallback {
    
    /**
     * The mode 1 branches cast state to a list of widget types, and the no-argument constructor is
     * where that list is set.
     */
    constructor() : this(1) {
        state = listOf("digital-clock", "skyline-clock", "mbti", "christmas-clock")
    }
    
    /**
     * Mode 1 counts as running only while at least one listed widget type is added. Other modes
     * always count as running.
     */
    override fun isRunning(): Boolean =
        when (mode) {
            0 -> true
            1 -> (state as List<String>).any {
                WidgetRegistry.isTypeAdded(it)
            }
            else -> true
        }
    var state : Any? = null
    private fun onServiceStarted(service: Service) {
    }

    private fun onServiceStopped(service: Service) {
    }

    private fun onServiceCreated(service: Service) {
    }

    /**
     * The mode 0 intents do nothing until this controller exists, because each one checks for null
     * first.
     */
    override fun onCreate(service: Service) {
        when (mode) {
            0 -> {
                state = service.let {
                    val controller = FloatingWindowController(it)
                    controller
                }
            }
            1 -> {
                
            }
            else -> {
                
            }
        }
    }

    /**
     * Mode 0 dismisses and releases the controller. Other modes cancel the pending screen-on job.
     * Mode 1 holds nothing to release.
     */
    override fun onDestroy(service: Service) {
        when (mode) {
            0 -> {
                val controller = state as FloatingWindowController?
                if (controller != null) {
                    controller.dismiss()
                }
                state = null
            }
            1 -> {
                
            }
            else -> {
                val job = state as Job?
                if (job != null) {
                    job.cancel(null)
                }
            }
        }
    }

    override fun handleIntent(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                intent.apply {
                    logDebug(null) { "ChargingReceiver: onReceive: ${intent.action} ${intent.data}" }
                    when (intent.action) {
                        "charging_animation_preview", Intent.ACTION_POWER_CONNECTED -> {
                            val previewPath = intent.getStringExtra("charging_animation_preview_path")
                            val id = intent.getStringExtra("id")
                            val type = intent.getStringExtra("type")
                            val controller = state as FloatingWindowController?
                            if (controller != null) {
                                val service = controller.service
                                logDebug(null) { "ChargingReceiver: power connected" }
                                // Standby counts as off when the preference was never set.
                                val isStandbyOpen = AppSettings.getSetting(false, "key_standby_is_open") as Boolean
                                logDebug(null) { "ChargingReceiver: standby open $isStandbyOpen" }
                                // Standby takes precedence only for real power events. A preview
                                // path always goes to the animation path.
                                if (isStandbyOpen && previewPath.isNullOrEmpty()) {
                                    WidgetUtils.trackEvent("standby_alert_window_show") { }
                                    WidgetAppUtils.startPage(service, StandbyActivity::class, null)
                                } else if (AppSettings.isLorlaZaActive() || !previewPath.isNullOrEmpty()) {
                                    val keyguardManager =
                                        service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                    val isLocked = WidgetHelper.isDeviceLocked(service)
                                    val canDrawOverlays = Settings.canDrawOverlays(service)
                                    logDebug(null) { "ChargingReceiver: canDrawOverlays $canDrawOverlays" }
                                    // Previews, locked screens and missing overlay permission use an activity
                                    if (!previewPath.isNullOrEmpty()
                                        || (keyguardManager.isKeyguardLocked || isLocked)
                                        && FloatingWindowController.sharedWindowManager == null
                                        || !canDrawOverlays
                                    ) {
                                        // Reached when a preview path is set, when the screen is
                                        // locked and no overlay is showing (&& binds tighter than
                                        // ||), or when overlay permission is missing.
                                        if (previewPath.isNullOrEmpty()) {
                                            // Preview launches are not tracked as alert window
                                            // shows.
                                            WidgetUtils.trackEvent("charging_animation_alert_window_show") { }
                                        }
                                        logDebug(null) { "ChargingReceiver: start activity $previewPath $id $type" }
                                        if (!previewPath.isNullOrEmpty()) {
                                            val bundle = bundleOf(
                                                "charging_animation_preview_path" to previewPath,
                                                "id" to id,
                                                "type" to type
                                            )
                                            WidgetAppUtils.startPage(
                                                service,
                                                LorlaZaWhenLockedActivity::class,
                                                bundle
                                            )
                                        } else {
                                            val bundle = bundleOf(
                                                "charging_animation_preview_path" to previewPath,
                                                "id" to id,
                                                "type" to type
                                            )
                                            WidgetAppUtils.startPage(
                                                service,
                                                LorlaZaWhenLockedActivity::class,
                                                bundle
                                            )
                                        }
                                    } else {
                                        val batteryLevel = DeviceInfo.getBatteryLevel()
                                        WidgetUtils.trackEvent("charging_animation_alert_window_show") { }
                                        // With the accessibility service enabled, the overlay
                                        // shares ZenteNixController's window manager. If that
                                        // is null, the system WINDOW_SERVICE is used instead.
                                        val windowManager = if (WidgetHelper.isWidgetAccessibilityEnabled(service)) {
                                            ZenteNixController.sharedWindowManager
                                        } else {
                                            controller.windowManager
                                        }
                                        controller.windowManager = windowManager
                                        if (windowManager == null) {
                                            controller.windowManager =
                                                service.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                                        }
                                        // The controller is dismissed before the new layout is
                                        // added, so any earlier charging window goes first.
                                        controller.dismiss()
                                        controller.sizeDp = batteryLevel.toFloat()
                                        controller.alphaScale = 0f
                                        val params = controller.createLayoutParams()
                                        val size = controller.sizeDp
                                        // Image is the window type when no preference is stored.
                                        var windowType: Any? = AppSettings.getSetting(
                                            "window_type_image",
                                            "key_charging_animation_window_type"
                                        )
                                        // Video animations need VIP unless the item is free
                                        if (windowType == "window_type_video") {
                                            val data = ExploreRepository.getInstance()
                                                .findItem("charging-animation", "medium", "")
                                            val config = data?.config
                                            val isFree = config != null && !config.needShowVipPage(null)
                                            val userManager = UserManager.instance
                                            // A video animation falls back to the no-VIP variant
                                            // unless the item is free, or WeChat login, auth
                                            // token, user id and VIP status are all present. An
                                            // item is free only if its config exists and
                                            // needShowVipPage returns false.
                                            windowType = if ((!(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)
                                                    || AppHelper.getCurrentUser() == null
                                                    || ApiClient.getCredentials().token.isEmpty()
                                                    || userManager.user?.isVip != true
                                                    || ApiClient.getCredentials().token.isEmpty()
                                                    || AppHelper.getCurrentUser() == null) && !isFree
                                            ) {
                                                "window_type_without_vip"
                                            } else {
                                                windowType as String
                                            }
                                        }
                                        val videoPath = AppSettings.getSetting(
                                            "",
                                            "key_charging_animation_video_path"
                                        ) as String
                                        // An empty video path overrides every window type,
                                        // including the no-VIP variant, with the default
                                        // animation.
                                        val showType = if (videoPath.length == 0) {
                                            "window_type_without_file"
                                        } else {
                                            windowType as String
                                        }
                                        val binding = LayoutAlertWindowBatteryLorlaZaBinding.bind(
                                            LayoutInflater.from(service).inflate(
                                                R.layout.layout_alert_window_battery_charging_animation,
                                                null,
                                                false
                                            )
                                        )
                                        // An unknown showType leaves the layout unpopulated, but
                                        // it is still added and timed.
                                        when (showType) {
                                            "window_type_image" -> {
                                                showChargingImage(binding, service, size, videoPath) {
                                                    controller.dismiss()
                                                }
                                            }
                                            "window_type_video" -> {
                                                // The player is created once and kept on the
                                                // controller, so later shows reuse it.
                                                if (controller.player == null) {
                                                    val newPlayer = ExoPlayer.Builder(service).build()
                                                    newPlayer.setRepeatMode(2)
                                                    controller.player = newPlayer
                                                }
                                                val player = controller.player
                                                if (player != null) {
                                                    showChargingVideo(binding, service, player, size, videoPath) {
                                                        controller.dismiss()
                                                    }
                                                }
                                            }
                                            "window_type_without_file" -> {
                                                if (controller.player == null) {
                                                    val newPlayer = ExoPlayer.Builder(service).build()
                                                    newPlayer.setRepeatMode(2)
                                                    controller.player = newPlayer
                                                }
                                                val player = controller.player
                                                if (player != null) {
                                                    showChargingDefault(binding, service, player, size) {
                                                        controller.dismiss()
                                                    }
                                                }
                                            }
                                            "window_type_without_vip" -> {
                                                showChargingWithoutVip(binding, service, size) {
                                                    controller.dismiss()
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                        // The binding and root view are stored so that later
                                        // battery broadcasts and dismiss() can reach the shown
                                        // window.
                                        controller.binding = binding
                                        val layout = binding.root
                                        controller.windowView = layout
                                        controller.windowManager?.addView(layout, params)
                                        // Any earlier timers are cancelled first, so repeated
                                        // power-connected intents never leave two progress or
                                        // dismiss timers running.
                                        controller.progressTimer?.cancel()
                                        controller.progressTimer = null
                                        val progressTimer = ProgressCountdownTimer(controller, 0)
                                        controller.progressTimer = progressTimer
                                        progressTimer.start()
                                        controller.dismissTimer?.cancel()
                                        controller.dismissTimer = null
                                        val dismissTimer = ProgressCountdownTimer(controller, 1)
                                        controller.dismissTimer = dismissTimer
                                        dismissTimer.start()
                                    }
                                }
                            }
                        }
                        Intent.ACTION_POWER_DISCONNECTED -> {
                            val controller = state as FloatingWindowController?
                            if (controller != null) {
                                controller.dismiss()
                            }
                        }
                        Intent.ACTION_BATTERY_CHANGED -> {
                            // With no extras, the level counts as 0.
                            val level = getExtras()?.getInt("level") ?: 0
                            // Converts to a whole percentage with integer division, e.g. level 45,
                            // scale 50 gives 90, and level 2, scale 3 gives 66. With no extras,
                            // the level is 0 and the scale defaults to 100.
                            val newSize = level * 100 / (getExtras()?.getInt("scale") ?: 100)
                            val controller = state as FloatingWindowController?
                            if (controller != null) {
                                val size = newSize.toFloat()
                                val layout = controller.windowView
                                // Updates only while a window is shown and the whole-percent value
                                // has changed, so repeated broadcasts at the same level cause no
                                // relayout.
                                if (layout != null && size.toInt() != controller.sizeDp.toInt()) {
                                    controller.sizeDp = size
                                    controller.alphaScale = 0f
                                    LayoutAlertWindowBatteryLorlaZaBinding.bind(layout).tvBattery
                                        .setText(String.format("%.3f", size) + "%")
                                    controller.windowManager?.updateViewLayout(
                                        controller.windowView,
                                        controller.createLayoutParams()
                                    )
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            1 -> {
                intent?.apply {
                    when (action) {
                        // Each tick or clock change requests a refresh of every listed widget
                        // type.
                        Intent.ACTION_TIME_TICK,
                        Intent.ACTION_TIME_CHANGED  -> {
                            (state as List<String>)?.forEach {
                                WidgetRegistry.requestWidgetsOfType(it)
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                intent?.apply {
                    when (action) {
                        Intent.ACTION_SCREEN_ON -> {
                            logDebug(null) { "ChargingReceiver: ACTION_SCREEN_ON" }
                            // The job is stored so that screen off or onDestroy can cancel it. The
                            // backup runs off the main thread after 200 ms, and only when the
                            // shopping monitor is enabled.
                            state = MainScope().launch(Dispatchers.Default) {
                                delay(200)
                                if (ShoppingAppMonitor.instance.isEnableState()) {
                                    KeyguardRefreshJob(context, this@ChargingReceiver).run()
                                }
                            }
                        }

                        Intent.ACTION_SCREEN_OFF -> {
                            logDebug(null) { "ChargingReceiver: ACTION_SCREEN_OFF" }
                            val job = state as Job?
                            if (job != null) {
                                job.cancel(null)
                            }
                            // Screen off always resets the shopping monitor to inactive, even when
                            // no job was pending.
                            ShoppingAppMonitor.instance.setState(InactiveState.instance)
                        }
                    }
                }
            }
        }
    }
}
