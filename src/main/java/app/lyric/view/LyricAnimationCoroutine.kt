/*
 * Waits briefly, then plays four supplied animators as one set on a lyric view, with two
 * SwitchingAnimatorListener instances attached. The set is stored on the view before it starts.
 */
package app.lyric.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.TextView
import io.belvinor.android.box.view.MusicLyricView
import kotlinx.coroutines.delay
import app.island.SwitchingAnimatorListener

class LyricAnimationCoroutine(
    val lyricView: io.belvinor.android.box.view.MusicLyricView,
    val glowAnimator: ObjectAnimator,
    val lineAnimator: ObjectAnimator,
    val shiftAnimator: ObjectAnimator,
    val alphaAnimator: ObjectAnimator,
    val currentText: android.widget.TextView,
    val nextText: android.widget.TextView,
) {

    suspend fun run() {
        // delay is cancellable, so cancelling the calling coroutine during these 100 ms means no
        // set is built or started.
        delay(100)
        val set = AnimatorSet().apply {
            playTogether(glowAnimator, lineAnimator, shiftAnimator, alphaAnimator)
            addListener(SwitchingAnimatorListener(5, currentText, nextText))
            addListener(SwitchingAnimatorListener(4, currentText, lyricView))
        }
        lyricView.animatorSet = set
        set.start()
    }
}
