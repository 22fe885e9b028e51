package chargingwindow

import android.content.Context
import android.content.ContextWrapper
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import app.island.ClickLauncher
import app.island.ImageLoadListener
import app.ui.binding.PreviewPageBinding
import app.widget4.AppSettings
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.util.Date
import java.util.Locale

/**
 * Fills the charging animation window (layout_alert_window_battery_charging_animation) for each
 * window type: "window_type_image", "window_type_video", "window_type_without_file" and
 * "window_type_without_vip". Used by the when-locked preview page and by the charging overlay.
 * [onClose] runs when the window is tapped or its close/cancel button is pressed.
 */
object ChargingWindowBinder {

    /** Played when no animation file was chosen; the same asset the charging guide shows. */
    private const val DEFAULT_ANIMATION_ASSET = "asset:///video/charging-animation-preview.mp4"

    /** Image window: the chosen picture fills the background. */
    fun bindImage(
        binding: PreviewPageBinding,
        context: Context,
        batteryPercent: Float,
        path: String,
        onClose: () -> Any?
    ) {
        bindCommon(binding, context, batteryPercent, onClose)
        binding.playerView.visibility = View.GONE
        binding.ivBg.visibility = View.VISIBLE
        Glide.with(context).load(path)
            .listener(ImageLoadListener(binding, { onClose() }, context as ContextWrapper, path))
            .into(binding.ivBg as android.widget.ImageView)
    }

    /** Video window: the chosen video loops in the player, with sound if the voice setting is on. */
    fun bindVideo(
        binding: PreviewPageBinding,
        context: Context,
        player: ExoPlayer,
        batteryPercent: Float,
        path: String,
        onClose: () -> Any?
    ) {
        bindCommon(binding, context, batteryPercent, onClose)
        val voiceEnabled = AppSettings.getSetting(true, "key_charging_animation_video_voice_enable") as Boolean
        play(binding, player, MediaItem.fromUri(path), if (voiceEnabled) 1f else 0f)
    }

    /** No-file window: the built-in animation loops silently. */
    fun bindPlayingState(
        binding: PreviewPageBinding,
        context: Context,
        player: ExoPlayer,
        batteryPercent: Float,
        onClose: () -> Any?
    ) {
        bindCommon(binding, context, batteryPercent, onClose)
        play(binding, player, MediaItem.fromUri(DEFAULT_ANIMATION_ASSET), 0f)
    }

    /** No-VIP window: the VIP tips group replaces the animation. */
    fun bindVipState(
        binding: PreviewPageBinding,
        context: Context,
        batteryPercent: Float,
        onClose: () -> Any?
    ) {
        bindCommon(binding, context, batteryPercent, onClose)
        binding.playerView.visibility = View.GONE
        binding.ivBg.visibility = View.GONE
        binding.btnVipGroup.visibility = View.VISIBLE
        binding.tvVipTips.visibility = View.VISIBLE
        binding.btnOk.setOnClickListener { onClose() }
    }

    private fun play(binding: PreviewPageBinding, player: ExoPlayer, item: MediaItem, volume: Float) {
        binding.ivBg.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        binding.playerView.setUseController(false)
        binding.playerView.setPlayer(player)
        player.setVolume(volume)
        player.setMediaItem(item)
        player.prepare()
        player.setPlayWhenReady(true)
    }

    /** Battery text, date, bottom buttons and their clicks, and the close actions shared by every window type. */
    private fun bindCommon(
        binding: PreviewPageBinding,
        context: Context,
        batteryPercent: Float,
        onClose: () -> Any?
    ) {
        binding.normalGroup.visibility = View.VISIBLE
        binding.btnVipGroup.visibility = View.GONE
        binding.tvBattery.text = String.format("%.3f", batteryPercent) + "%"
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMdEEEE")
        binding.tvDate.text = DateFormat.format(pattern, Date())
        binding.btnGroup.isVisible =
            AppSettings.getSetting(false, "key_charging_animation_bottom_btn_enable") as Boolean
        // The camera button opens the camera, the VIP button the charging animation's VIP page.
        binding.ivCamera.setOnClickListener(ClickLauncher(context as ContextWrapper) { onClose() })
        binding.ivVip.setOnClickListener(ClickLauncher({ onClose() }, context, 0))
        binding.btnBack.setOnClickListener { onClose() }
        binding.btnCancel.setOnClickListener { onClose() }
        binding.layContainer.setOnClickListener { onClose() }
    }
}
