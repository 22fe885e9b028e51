/*
 * Shows the preview in stages. After 400 ms the player view becomes visible. After another 300 ms
 * the normal group slides up from 200 dp below its place to its resting position over 1.2 s, with
 * easing at both ends. A ConnectAnimationListener on the animator receives its events.
 */
package app.bluetooth3

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.util8.AppUtils as AnimatorUtils
import dimens.dipIntToFloat
import app.ui.binding.PreviewPageBinding
import kotlinx.coroutines.delay

class EarPopFadeInTask(
    private val binding: PreviewPageBinding,
    private val context: Context,
    private val bluetoothSource: BluetoothHeadsetAlertManager
) {
    suspend fun execute() {
        delay(400L)
        binding.playerView.visibility = View.VISIBLE
        delay(300L)
        AnimatorUtils.translationYAnimator(
            binding.normalGroup,
            1200L,
            dipIntToFloat(context, 200),
            0.0f
        )
            .apply {
                setInterpolator(AccelerateDecelerateInterpolator())
                // The listener is attached before start() so that it also gets the start event.
                addListener(
                    ConnectAnimationListener(
                        bluetoothSource,
                        binding,
                        context
                    )
                )
                start()
            }
    }
}
