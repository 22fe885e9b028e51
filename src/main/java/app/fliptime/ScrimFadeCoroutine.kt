package app.fliptime

import app.ui.binding.CountdownBinding
import kotlinx.coroutines.delay

// Waits six seconds, then darkens the scrim over half a second.
suspend fun scrimFade(binding: CountdownBinding) {
    // The delay suspends rather than blocks, so the rest of bindEntry carries on during the six
    // seconds.
    delay(6000)

    val layout = android.animation.ValueAnimator.ofArgb(
        android.graphics.Color.parseColor("#80000000"),
        android.graphics.Color.parseColor("#000000")
    ).apply {
        addUpdateListener {
            // ofArgb produces packed ARGB Int values, so this cast holds for every frame.
            binding.divider.setBackgroundColor(it.animatedValue as Int)
        }
        this.duration = 500
    }
    layout.start()
}
