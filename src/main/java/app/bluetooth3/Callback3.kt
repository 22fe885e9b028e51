/*
 * Routes each broadcast intent to one of three overlay controllers created by onCreate: mainIsland
 * for music, headset-battery and charging layouts, notificationIsland for posted notifications,
 * and dotIsland for the dot. Most branches first check the controller's islandType and its current
 * binding class, so an event only redraws the layout it belongs to. mainIsland.lastValue carries a
 * headset battery level from a battery event that could not be drawn to the next BL_CONNECTED
 * event. onCreate must run before intents arrive, because every branch uses safe calls and does
 * nothing while the controllers are null.
 */
package app.bluetooth3

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.core.os.bundleOf
import app.ads.LogMessageTask
import app.errors.updateSize
import app.island.DelayedIslandRefresh
import app.island.ZenteNixController
import app.island.MusicLayoutUpdater
import app.music.notification.MusicShareLogSupplier
import app.ui.binding.BatteryProgressBinding
import app.ui.binding.ChargingBinding
import app.ui.binding.DotBinding
import app.ui.binding.MusicPlayerBinding3
import app.widget.lifecycle.WidgetServiceCallback
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceInfo
import app.widget4.PermissionUtils
import android.provider.Settings
import app.push.core.ToastUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lifecycle callback for the island service; it keeps the three controllers and the state of the
 * preview cycle between intents.
 */
class Callback3 : WidgetServiceCallback {
    /**
     * Stays null before onCreate and after onDestroy or dismissAllIslands.
     */
    var mainIsland: ZenteNixController? = null
    var notificationIsland: ZenteNixController? = null
    private var dotIsland: ZenteNixController? = null
    /**
     * Pending four-second hide that belongs to the latest preview.
     */
    private var previewJob: Job? = null
    /**
     * Only grows; handleIntent takes it modulo 4 to choose which preview layout comes next.
     */
    private var previewStep = 0

    /**
     * Always reports running, whatever the state of the controllers.
     */
    override fun isRunning(): Boolean = true

    override fun onCreate(service: Service) {
        // Hides and drops any controllers left from an earlier onCreate before new ones replace
        // them, so no old overlay stays on screen without a reference.
        dismissAllIslands()
        mainIsland = ZenteNixController(service)
        notificationIsland = ZenteNixController(service)
        dotIsland = ZenteNixController(service)
    }

    override fun onDestroy(service: Service) {
        // Cancels the pending preview hide so that it does not run after teardown.
        previewJob?.cancel()
        previewJob = null
        dismissAllIslands()
    }

    override fun handleIntent(c: Context, i: Intent) {
        when (i.action) {
            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_X" -> {
                // A missing extra gives 0, so the island moves to x = 0.
                val x = i.getIntExtra("alert_window_x", 0)
                mainIsland?.apply {
                    app.prefs2.AppUtils.setLogTag(null, LogMessageTask(x, 1))
                    // If layoutParams is null the coordinate is lost, but updateLayout still runs.
                    layoutParams?.x = x
                    updateLayout()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_Y" -> {
                val y = i.getIntExtra("alert_window_y", 0)
                mainIsland?.apply {
                    layoutParams?.y = y
                    updateLayout()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_REFRESH" -> {
                // Builds fresh parameters with createLayoutParams instead of reusing the stored
                // ones, and does so only when a view is bound.
                mainIsland?.let { controller ->
                    controller.binding?.root?.let {
                        controller.windowManager?.updateViewLayout(
                            it, controller.createLayoutParams()
                        )
                    }
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_SHOW_DOT" -> dotIsland?.apply {
                // The type is set first, so showNotification draws the dot layout.
                islandType = "dynamic_island_type_dot"
                showNotification()
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DISMISS" -> mainIsland?.hideNotification()

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_PREVIEW" -> {
                // Cancels the earlier preview's hide so it cannot cut the new preview short.
                previewJob?.cancel()
                // Each preview shows the next of the four island types in turn
                when (previewStep % 4) {
                    0 -> {
                        mainIsland?.islandType = "dynamic_island_type_music"
                        mainIsland?.showNotification(
                            c.getString(R.string.dynamic_island_window_demo_title), "", -1
                        )
                    }

                    1 -> {
                        mainIsland?.islandType = "dynamic_island_type_bluetooth_headset"
                        mainIsland?.showNotification(battery = 80)
                    }

                    2 -> {
                        mainIsland?.apply {
                            // margin keeps the device battery level, and the same value is passed
                            // as the charging level.
                            margin = DeviceInfo.getBatteryLevel()
                            islandType = "dynamic_island_type_batter_charging"
                            showNotification(chargingLevel = margin)
                        }
                    }

                    3 -> {
                        // Hides the main island so the notification preview appears alone.
                        mainIsland?.hideNotification()
                        val notificationData = NotificationData(
                            title = "小组件盒子", content = "内容"
                        )
                        notificationIsland?.islandType =
                            "dynamic_island_type_notification"
                        notificationIsland?.showNotification(notification = notificationData)
                    }
                }

                // Runs on the main dispatcher and hides both islands after four seconds.
                previewJob = MainScope().launch {
                    delay(4000)
                    // Only the preview is hidden. The controllers stay for later intents.
                    mainIsland?.hideNotification()
                    notificationIsland?.hideNotification()
                }
                previewStep++
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_BL_CONNECTED" -> {
                mainIsland?.apply {
                    islandType =
                        i.getStringExtra("dynamic_island_window_type")
                            ?: "dynamic_island_type_music"
                }
                // A level cached by an earlier battery event wins over the intent extra. Example:
                // an event at 60 arrived while music was showing, so a connect intent carrying 70
                // shows 60. Without either value the level is -1.
                val value = mainIsland?.lastValue ?: i.getIntExtra("bl_hs_battery", -1)
                mainIsland?.apply {
                    // Clears the cache so a later connection does not show an old level.
                    lastValue = null
                    showNotification("", "", value)
                }
            }

            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                // Hides only a headset island; a music or charging island stays open.
                if (mainIsland?.islandType == "dynamic_island_type_bluetooth_headset") {
                    mainIsland?.hideNotification()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_NOTIFICATION_POSTED" -> {
                // A missing extra gives null, which is passed on unchanged.
                val notification =
                    i.getParcelableExtra<NotificationData>("data")
                notificationIsland?.apply {
                    islandType = "dynamic_island_type_notification"
                    showNotification(notification = notification)
                }
            }

            Intent.ACTION_BATTERY_CHANGED -> {
                // Bundle.getInt returns 0 for a missing key. Integer division truncates: level 45
                // at scale 100 gives 45, level 150 at scale 200 gives 75, and level 1 at scale 3
                // gives 33.
                val level = i.extras?.getInt(BatteryManager.EXTRA_LEVEL) ?: 0
                val scale = i.extras?.getInt(BatteryManager.EXTRA_SCALE) ?: 100
                val percent = level * 100 / scale
                mainIsland?.let { controller ->
                    controller.margin = percent
                    val binding = controller.binding
                    // Text is rewritten only while the charging layout is both bound and current.
                    if (binding is ChargingBinding && controller.islandType == "dynamic_island_type_batter_charging") {
                        val v = binding.rootFrame
                        // Rebinds the root frame to reach its child views, then applies the
                        // existing layout parameters again so the window redraws.
                        val b = ChargingBinding.bind(v)
                        b.percentText.text = AppUtils.formatPercent(percent)
                        val lp = controller.layoutParams
                        if (lp != null) controller.windowManager?.updateViewLayout(v, lp)
                    }
                }
            }

            Intent.ACTION_POWER_CONNECTED -> {
                mainIsland?.apply {
                    margin = DeviceInfo.getBatteryLevel()
                    islandType = "dynamic_island_type_batter_charging"
                    showNotification(chargingLevel = margin)
                }
                // The charging animation page opens only while the island switch is on, the
                // animation has not yet been marked as shown, and AppSettings.isLorlaZaActive is
                // false.
                if (AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open") &&
                    !AppSettings.get(false, "key_charging_animation_is_shown_for_dynamic_island") &&
                    !AppSettings.isLorlaZaActive()
                ) {
                    // The shown flag is written only when background activity starts are allowed
                    // or the app is in the foreground. Otherwise the page still opens, but the
                    // flag stays false and the check runs again on the next power connection.
                    if (PermissionUtils.isBgActivityPermissionGranted(c)) {
                        AppSettings.put("key_charging_animation_is_shown_for_dynamic_island", true)
                    } else {
                        if (!AppLifecycle.appInBackground) {
                            AppSettings.put("key_charging_animation_is_shown_for_dynamic_island", true)
                        }
                    }
                    AppUtils.startPage(
                        c,
                        AgreementActivity::class,
                        bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
                    )
                }
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                // Hides only a charging island, the same way the Bluetooth disconnect branch is
                // guarded.
                if (mainIsland?.islandType == "dynamic_island_type_batter_charging") {
                    mainIsland?.hideNotification()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PLAY" -> {
                val songName = i.getStringExtra("title").orEmpty()
                val imagePath = i.getStringExtra("image_path").orEmpty()
                val packageName = i.getStringExtra("package_name").orEmpty()
                val content = i.getStringExtra("content").orEmpty()
                // All text extras default to an empty string and the duration defaults to 0.
                val duration = i.getLongExtra("music_duration", 0L)

                // A play event without a title changes nothing and skips the permission check.
                if (songName.isEmpty()) return

                mainIsland?.apply {
                    ZenteNixController.isEnabled = true
                    durationMs = duration
                    // Clears a lyric stored as the subtitle by the lyric branch, so the new track
                    // starts without it.
                    subtitle = ""
                    val binding = this.binding
                    // An existing music layout is refilled in place; any other state switches the
                    // type and shows a new music island.
                    if (binding is MusicPlayerBinding3 && islandType == "dynamic_island_type_music") {
                        // Any exception thrown while binding or updating the window is caught and
                        // dropped, so the view may simply keep its old content.
                        runCatching {
                            bindMusicView(
                                MusicPlayerBinding3.bind(binding.rootFrame),
                                songName,
                                content,
                                imagePath,
                                service,
                                packageName
                            )
                            val params = layoutParams
                            if (params != null) {
                                windowManager?.updateViewLayout(
                                    binding.rootFrame, params
                                )
                            }
                        }
                    } else {
                        islandType = "dynamic_island_type_music"
                        showNotification(
                            songName,
                            imagePath,
                            packageName = packageName,
                            content = content,
                            duration = duration
                        )
                    }
                }
                // Runs after every play event that had a title, whichever path drew the island.
                MainScope().launch { checkOverlayAndAccessibilityPermissions() }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_POSITION" -> {
                val p = i.getLongExtra("music_position", 0L)
                mainIsland?.apply {
                    // Position is stored and pushed without checking the island type.
                    progressMs = p
                    updateProgress(p)
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PAUSE" -> {
                if (mainIsland?.islandType == "dynamic_island_type_music") {
                    mainIsland?.let { controller ->
                        val s = controller.scope
                        val binding = controller.binding
                        // Repeats the type check together with the binding class, so both must
                        // point to the music layout.
                        if (binding is MusicPlayerBinding3 && controller.islandType == "dynamic_island_type_music") {
                            s.launch {
                                MusicLayoutUpdater(controller, binding)
                            }
                            // Cancels the earlier musicJob so at most one DelayedIslandRefresh is
                            // pending per controller.
                            controller.musicJob?.cancel()
                            controller.musicJob = s.launch {
                                DelayedIslandRefresh(binding, controller)
                            }
                        }
                    }
                }
            }

            "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED" -> {
                // A missing extra gives -1.
                val level = i.getIntExtra("android.bluetooth.device.extra.BATTERY_LEVEL", -1)
                app.prefs2.AppUtils.setLogTag(null, LogMessageTask(level, 22))
                // A level that cannot be drawn now is cached in lastValue for the next
                // BL_CONNECTED event. That happens when the island shows another type, or when it
                // has the headset type but a binding other than BatteryProgressBinding.
                if (mainIsland?.islandType == "dynamic_island_type_bluetooth_headset") {
                    mainIsland?.let { controller ->
                        app.prefs2.AppUtils.setLogTag(null, MusicShareLogSupplier(20))
                        val binding = controller.binding
                        if (binding !is BatteryProgressBinding) {
                            controller.lastValue = level
                            return@let
                        }
                        app.prefs2.AppUtils.setLogTag(null, MusicShareLogSupplier(21))
                        val v = binding.rootFrame
                        val b = BatteryProgressBinding.bind(v)
                        b.batteryText.text = AppUtils.formatPercent(level)
                        // The bar never drops below 1: levels 0 and -1 both draw as 1, while 55
                        // stays 55.
                        b.progressBar.progress = if (level < 1) 1 else level
                        // Fresh parameters are applied, as in the refresh branches.
                        controller.windowManager?.updateViewLayout(
                            v, controller.createLayoutParams()
                        )
                    }
                } else mainIsland?.lastValue = level
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_WIDTH" -> {
                // The same extra key carries the width here and the height in the next branch.
                val width = i.getIntExtra("alert_window_value", 0)
                dotIsland?.apply {
                    app.prefs2.AppUtils.setLogTag(null, LogMessageTask(width, 2))
                    val binding = this.binding
                    if (binding is DotBinding) {
                        val view = binding.rootFrame
                        val b = DotBinding.bind(view)
                        // Passes null for the dimension that is not changing.
                        b.dotView.updateSize(width, null)
                        val params = layoutParams
                        if (params != null) windowManager?.updateViewLayout(view, params)
                    }
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_HEIGHT" -> {
                val height = i.getIntExtra("alert_window_value", 0)
                dotIsland?.apply {
                    val binding = this.binding
                    if (binding is DotBinding) {
                        val view = binding.rootFrame
                        val b = DotBinding.bind(view)
                        b.dotView.updateSize(null, height)
                        val params = layoutParams
                        if (params != null) windowManager?.updateViewLayout(view, params)
                    }
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_X" -> {
                val x = i.getIntExtra("alert_window_x", 0)
                dotIsland?.apply {
                    app.prefs2.AppUtils.setLogTag(null, LogMessageTask(x, 1))
                    layoutParams?.x = x
                    updateLayout()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_Y" -> {
                val y = i.getIntExtra("alert_window_y", 0)
                dotIsland?.apply {
                    layoutParams?.y = y
                    updateLayout()
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_DISMISS" -> dotIsland?.removeIsland()
            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_REFRESH" -> {
                dotIsland?.let { controller ->
                    controller.binding?.root?.let {
                        controller.windowManager?.updateViewLayout(
                            it, controller.createLayoutParams()
                        )
                    }
                }
            }

            "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_LYRIC_CHANGED" -> {
                // An empty lyric is ignored, so the current text stays.
                val text = i.getStringExtra("text").orEmpty()
                mainIsland?.let { controller ->
                    val binding = controller.binding
                    if (binding is MusicPlayerBinding3 && controller.islandType == "dynamic_island_type_music") {
                        if (text.isNotEmpty()) {
                            val isLyricOn: Boolean =
                                AppSettings.get(true, "key_dynamic_island_music_lyric_is_open")
                            if (isLyricOn) {
                                // subtitle is stored only while lyrics are on.
                                controller.subtitle = text
                            }
                            val view = binding.rootFrame
                            val b = MusicPlayerBinding3.bind(view)
                            // The expanded layout shows the lyric in its subtitle line and the
                            // collapsed layout in its title line. With lyrics off, that line goes
                            // back to the artist or the title.
                            if (controller.isExpanded) {
                                b.controlSubtitle.text = if (isLyricOn) text else controller.artist
                            } else {
                                b.titleText.text = if (isLyricOn) text else controller.title
                            }
                            val lp = controller.layoutParams
                            if (lp != null) {
                                controller.windowManager?.updateViewLayout(
                                    view, lp
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides and removes before nulling, since the safe calls would skip every controller once its
     * field is null. Each controller's timer is also cancelled so it cannot fire after teardown.
     */
    private fun dismissAllIslands() {
        mainIsland?.hideNotification()
        notificationIsland?.hideNotification()
        dotIsland?.removeIsland()
        mainIsland?.timer?.cancel()
        mainIsland?.timer = null
        notificationIsland?.timer?.cancel()
        notificationIsland?.timer = null
        dotIsland?.timer?.cancel()
        dotIsland?.timer = null
        mainIsland = null
        notificationIsland = null
        dotIsland = null
    }

    /**
     * After a play event: the island draws only with the overlay permission and, above other
     * windows, through the accessibility service's window manager. While the island is switched on
     * but either is missing, the user gets the "lack of necessary permissions" tip (as the island
     * switch gives it).
     */
    private suspend fun checkOverlayAndAccessibilityPermissions() {
        // Stops when the main controller is gone, for example after onDestroy.
        val context = mainIsland?.appContext ?: return
        if (!AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open")) return
        if (!Settings.canDrawOverlays(context) || !WidgetHelper.isWidgetAccessibilityEnabled(context)) {
            ToastUtils.show(context.getString(R.string.toast_lack_of_necessary_permissions))
        }
    }
}
