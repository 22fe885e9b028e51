/*
 * Shows a full-screen charging animation over the lock screen, or a preview of one when started
 * with a preview path. onCreate reads the intent extras and wakes the screen above the keyguard.
 * It then picks a window type from the extras, stored settings, VIP checks and whether a video
 * path exists, and hands the binding to ChargingWindowBinder for that type. A looping ExoPlayer is
 * built only for the video and no-file types. A receiver registered in onCreate keeps the battery
 * text current and closes the activity on unplug, and onDestroy undoes that setup.
 */
package io.belvinor.android.box.ui.charging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.core.view.isVisible

import com.bradalor.birth.R

import io.belvinor.android.box.base.BaseActivity

import kotlin.jvm.internal.Ref

import app.util7.AppHelper
import app.birth.action.ExploreRepository
import app.callbacks.WhenLockedAction as ActivityCallback
import app.callbacks.ChargingWhenLockedClickHandler
import app.callbacks.DialogActionLambda
import app.callbacks.ProgressCountdownTimer
import page.PageType
import app.music.notification.TrackEventAction
import app.prefs2.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.DefaultRenderersFactory
import app.track.EventReporter
import app.ui.binding.PreviewPageBinding
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget4.GlideImageEngine
import app.widget4.setClickAction
import chargingwindow.ChargingWindowBinder
import app.client.ApiClient

open class LorlaZaWhenLockedActivity : BaseActivity() {

    companion object {
        /**
         * Combined so that older releases get the same lock-screen, screen-on and keyguard
         * behaviour from a single addFlags call in onCreate.
         */
        internal const val DEFAULT_FLAG = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
    }

    /**
     * Non-null and non-empty only in preview mode, which decides isPreview, the button row and
     * whether autoPlayTimer starts.
     */
    @JvmField var previewPath: String? = null

    @JvmField var type: String? = null
    @JvmField var itemId: String? = null

    lateinit var binding: PreviewPageBinding
    var player: ExoPlayer? = null


    /**
     * Placeholder until onCreate reads the device level; the receiver later replaces it with a
     * whole-number percent.
     */
    var batteryPercent = 100f
    var progress = 0f

    var autoCloseTimer: ProgressCountdownTimer? = null

    var autoPlayTimer: ProgressCountdownTimer? = null

    override fun getLargeStyle() = PageType.CONTENT_PREVIEW_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideImageEngine.setEdgeToEdge(this)
        previewPath = intent.getStringExtra("charging_animation_preview_path")
        itemId = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
        AppUtils.setLogTag(null, ActivityCallback(this, 0))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 27+ form of FLAG_SHOW_WHEN_LOCKED / FLAG_TURN_SCREEN_ON (decompiled as an API outline).
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            // Keep-screen-on has no activity method, so on this path it is still set as a window
            // flag.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            )
        } else {
            window.addFlags(DEFAULT_FLAG)
        }

        binding = PreviewPageBinding.bind(
            layoutInflater
                .inflate(
                    R.layout.layout_alert_window_battery_charging_animation,
                    null,
                    false
                )
        )
        setContentView(binding.root)

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery intent
        // straight away; the matching unregister is in onDestroy.
        registerReceiver(broadcastReceiver, filter)

        batteryPercent = DeviceInfo.getBatteryLevel().toFloat()
        progress = 0f

        // Shared with the "use" button action, which reads the final window type
        val previewType = Ref.ObjectRef<String>()
        // An explicit type extra wins; otherwise the stored window type is used, with image as the
        // default.
        previewType.element = type ?: AppSettings.get(
            "window_type_image",
            "key_charging_animation_window_type"
        )

        if (previewType.element == "window_type_video") {
            val vipResp =
                ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
            // True only when a config was found and says no VIP page is needed; a null response or
            // a missing config counts as false.
            val hasUncache = vipResp?.config?.needShowVipPage(null) == false
            val userManager = UserManager.getInstance()
            // The user counts as VIP only if all of these hold: the login flag is set, a current
            // user exists, the token is non-empty and the user's VIP flag is true.
            val isVip = AppSettings.get(false, "key_user_wechat_is_login") &&
                    AppHelper.getCurrentUser() != null &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    userManager.user?.isVip == true &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    AppHelper.getCurrentUser() != null
            // The check reads the raw type extra, not the resolved type. Example: with no type
            // extra, stored type video, a non-VIP user and a config that requires the VIP page,
            // the result is window_type_without_vip; a non-empty type extra keeps video.
            previewType.element = if (!isVip && !hasUncache) {
                type.isNullOrEmpty().let {
                    if (it) {
                        "window_type_without_vip"
                    } else {
                        previewType.element
                    }
                }
            } else {
                previewType.element
            }
        }

        // Uses the explicit preview path first, then the stored video path, then an empty string.
        val path = previewPath ?: AppSettings.get(
            "",
            "key_charging_animation_video_path"
        )
        // An empty path overrides every earlier choice, including window_type_without_vip.
        previewType.element = if (path.isEmpty()) "window_type_without_file" else previewType.element
        val isPreview = previewPath.isNullOrEmpty().not()


        // Preview buttons stay hidden in the VIP state, even during a preview.
        binding.previewBtnGroup.isVisible = isPreview && (previewType.element != "window_type_without_vip")

        if (isPreview) {
            val reporter = EventReporter(
                null,
                PageType.CONTENT_PREVIEW_DETAIL,
                TrackEventAction("app_screen_view", 5)
            )
            reporter.contentInfoInit = ChargingWhenLockedClickHandler(this, 1)
            reporter.sendEvent()

            binding.btnUse.background = GlideImageEngine.createRoundedDrawable(
                R.color.white, 0, 39f, 0f
            )
            binding.btnDetail.background = GlideImageEngine.createRoundedDrawable(
                R.color.box_yellow, 0, 39f, 0f
            )
            binding.vipMark.isVisible = previewType.element == "window_type_video"

            // Gets the box itself, together with the resolved path, so it reads the final type
            // reached above.
            binding.btnUse.setClickAction(
                DialogActionLambda(this,
                    previewType,
                    0,
                    path
                )
            )
            binding.btnDetail.setClickAction(
                ChargingWhenLockedClickHandler(this, 0)
            )
        }

        // A type that matches no branch binds nothing, leaving the inflated layout as it is.
        when (previewType.element) {
            "window_type_image" -> {
                ChargingWindowBinder.bindImage(
                    binding,
                    this,
                    batteryPercent, path, ActivityCallback(this, 3)
                )
            }

            "window_type_video" -> {
                // Looping player, created once and reused
                if (player == null) {
                    val builder = ExoPlayer.Builder(this)
                    val config = DefaultRenderersFactory(this)
                    // 2 is the library's EXTENSION_RENDERER_MODE_PREFER, so extension renderers
                    // are tried before the built-in ones.
                    config.setExtensionRendererMode(2)
                    // setRenderersFactory checks that build() was not called yet.
                    builder.setRenderersFactory(config)
                    val newPlayer = builder.build()
                    newPlayer.setRepeatMode(2)
                    player = newPlayer
                }
                player?.let {
                    ChargingWindowBinder.bindVideo(
                        binding, this, it,
                        batteryPercent, path, ActivityCallback(this, 2)
                    )
                }
            }

            "window_type_without_file" -> {
                // Same player setup as the video case; only one of the two branches runs per
                // onCreate.
                if (player == null) {
                    val builder = ExoPlayer.Builder(this)
                    val config = DefaultRenderersFactory(this)
                    config.setExtensionRendererMode(2)
                    // setRenderersFactory checks that build() was not called yet.
                    builder.setRenderersFactory(config)
                    val newPlayer = builder.build()
                    newPlayer.setRepeatMode(2)
                    player = newPlayer
                }
                player?.let {
                    ChargingWindowBinder.bindPlayingState(
                        binding,
                        this,
                        it, batteryPercent,
                        ActivityCallback(this, 1)
                    )
                }
            }

            "window_type_without_vip" -> {
                // No player is built here; the safe calls in onDestroy cope with player staying
                // null.
                ChargingWindowBinder.bindVipState(
                    binding, this,
                    batteryPercent,
                    ActivityCallback(this, 4)
                )
            }

            else -> {}
        }

        // Any earlier timer is cancelled before it is replaced, so two never run at once.
        autoCloseTimer?.cancel()
        autoCloseTimer = null
        autoCloseTimer = ProgressCountdownTimer(this, 0).apply {
            start()
        }

        autoPlayTimer?.cancel()
        autoPlayTimer = null
        autoPlayTimer = ProgressCountdownTimer(this, 1).apply {
            // This timer is created either way but started only outside preview mode.
            if (previewPath.isNullOrEmpty()) start()
        }
    }


    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Gives an integer percent: level 57 of scale 100 gives 57, and level 3 of
                    // scale 4 gives 75. With no extras at all, the defaults give 0.
                    val c =
                        (intent?.extras?.getInt("level") ?: 0) * 100 / (intent?.extras?.getInt("scale") ?: 100)
                    // Compared against the truncated float, so repeated broadcasts at the same
                    // level leave the text and progress untouched.
                    if (c != batteryPercent.toInt()) {
                        batteryPercent = c.toFloat()
                        progress = 0f
                        // The value is always whole, so the three decimals show zeros: 57 becomes
                        // "57.000%".
                        binding.tvBattery.text = String.format("%.3f", batteryPercent) + "%"
                    }
                }

                // Unplugging the charger closes the window.
                Intent.ACTION_POWER_DISCONNECTED -> finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stop halts playback first, then release frees the looping player's decoders.
        player?.stop()
        player?.release()
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws, so the two calls must stay in step.
        unregisterReceiver(broadcastReceiver)
        autoCloseTimer?.cancel()
        autoCloseTimer = null
        autoPlayTimer?.cancel()
        autoPlayTimer = null
    }
}
