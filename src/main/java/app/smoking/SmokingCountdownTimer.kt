/*
 * Runs a five-minute countdown ticking every 20 ms that slides three binding images down by a step
 * drawn from the screen's offset and scale, and clips the first image so its shown height shrinks;
 * the running total lives in a float holder passed in from outside.
 */
package app.smoking

import android.graphics.Rect
import android.os.CountDownTimer
import app.ui.binding.GifImageBinding
import kotlin.jvm.internal.Ref

class SmokingCountdownTimer(
    private val state: SmokingDetailScreen,
    private val offsetHolder: Ref.FloatRef,
    private val binding: GifImageBinding,
) : CountDownTimer(5 * 60 * 1000L, 20L) {

    override fun onFinish() {}

    override fun onTick(millisUntilFinished: Long) {
        // Advance by one tick's share of the full offset over the whole countdown
        offsetHolder.element += (state.offset / (5 * 60 * 1000L) * 20 * state.scale)
        // Once the total reaches the offset, the remaining ticks return here and leave the views
        // unchanged.
        if (state.offset <= offsetHolder.element) return
        binding.image1.translationY = offsetHolder.element
        binding.image3.translationY = offsetHolder.element
        binding.image4.translationY = offsetHolder.element
        // The clip height is the offset minus the distance already moved, so image1 shows less as
        // it slides down.
        val rectF = Rect(
            0,
            0,
            binding.image1.width,
            (state.offset.toInt() - offsetHolder.element).toInt()
        )
        binding.image1.clipBounds = rectF
    }
}
