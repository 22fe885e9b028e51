package app.charging

import android.content.Context
import app.ui.binding.PreviewPageBinding
import chargingwindow.ChargingWindowBinder
import com.google.android.exoplayer2.ExoPlayer

// The charging overlay window shown by the charging receiver; the same window types as the
// when-locked page, filled by ChargingWindowBinder.

fun showChargingImage(binding: PreviewPageBinding, context: Context, size: Float, path: String, onClose: () -> Any?) =
    ChargingWindowBinder.bindImage(binding, context, size, path, onClose)

fun showChargingVideo(
    binding: PreviewPageBinding,
    context: Context,
    player: ExoPlayer,
    size: Float,
    path: String,
    onClose: () -> Any?
) = ChargingWindowBinder.bindVideo(binding, context, player, size, path, onClose)

fun showChargingDefault(binding: PreviewPageBinding, context: Context, player: ExoPlayer, size: Float, onClose: () -> Any?) =
    ChargingWindowBinder.bindPlayingState(binding, context, player, size, onClose)

fun showChargingWithoutVip(binding: PreviewPageBinding, context: Context, size: Float, onClose: () -> Any?) =
    ChargingWindowBinder.bindVipState(binding, context, size, onClose)
