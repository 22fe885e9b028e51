package app.album.publish

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * The pull-to-refresh header of RefreshHelper: a Lottie animation that follows the pull and loops
 * while refreshing. RefreshHelper moves it (offset, update) and reports its resolved states: 1 idle,
 * 2 pulling, 3 finishing, 4 pulled past the trigger, 5 refreshing.
 */
class LottieProgressHelper(val view: LottieAnimationView) {

    var offset: Int = 0

    /** The header counts as pulled far enough once it is fully shown. */
    val triggerOffset: Int
        get() = view.height

    /** The header's full height: a release at or past it settles the content there. */
    val totalHeight: Int
        get() = view.height

    /** Scrubs the animation to the pull progress; a running refresh loop is left alone. */
    fun update() {
        if (view.isAnimating) return
        val trigger = triggerOffset
        view.progress = if (trigger <= 0) 0f else (offset.toFloat() / trigger).coerceIn(0f, 1f)
    }

    fun onStateChanged(state: Int) {
        if (state == 5) {
            view.repeatCount = LottieDrawable.INFINITE
            view.playAnimation()
        } else if (view.isAnimating) {
            view.cancelAnimation()
            update()
        }
    }
}
