/*
 * Animator listener whose behaviour depends on mode, with `first` and `second` cast to different
 * types in each mode. Modes 1 and 2 position and reveal a view when the animation starts. Mode 0,
 * used by PanelWidthUpdateListener, runs an IslandViewAction when the animation ends and then
 * clears the controller's isVisible guard. Mode 3 hides a toggled TextView and records it as off
 * in the fragment. Mode 4 resets a TextView and loads a lyric line two ahead of the current index.
 * Any other mode crossfades two TextViews at start. A mismatched argument type surfaces as
 * ClassCastException in the callback for that mode.
 */
package app.island

import android.animation.Animator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger as LazyLog
import app.lyric.view.LabelTextSupplier
import app.midaria.ui.MidaRiaFragment
import app.util4.FileSnapshot
import app.util4.MultiTypeWrapper
import app.util8.AppUtils
import io.belvinor.android.box.view.MusicLyricView
import java.util.TreeMap

class SwitchingAnimatorListener(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : Animator.AnimatorListener {

    /**
     * Puts the view in `first` and the host in `second`, which is the order the casts in modes 1
     * and 2 expect.
     */
    constructor(host: ZenteNixController, view: View, mode: Int) : this(
        mode,
        view,
        host
    )

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {
            }
            1 -> {
                (second as ZenteNixController).applyGravity(first as ConstraintLayout)
                (first as ConstraintLayout).visibility = View.VISIBLE
            }
            2 -> {
                (second as ZenteNixController).applyGravity(first as View)
                (first as View).visibility = View.VISIBLE
                return
            }
            3 -> {
            }
            4 -> {
            }

            else -> {
                // `first` fades out while `second` fades in; both alpha animators start together
                // using their default timing.
                val view = second as TextView
                LazyLog.log(null, LabelTextSupplier(view, 0))
                AppUtils.alphaAnimator(1f, 0f, first as TextView).start()
                AppUtils.alphaAnimator(0f, 1f, view).start()
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                (first as IslandViewAction).invoke()
                (second as ZenteNixController).isVisible = false
                return
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
                val view = second as TextView
                (first as MidaRiaFragment).toggledViews?.put(view, false)
                view.visibility = View.GONE
                // Resets the y the animation moved, so the view is back in its base position if it
                // is shown again.
                view.y = 0f
            }
            4 -> {
                val mFirst = first as TextView
                mFirst.translationY = 0f

                val mSecond = second as MusicLyricView
                val multiCallback = mSecond.lrcData
                // Looks up key currentIndex + 2 in the parsed TreeMap; missing lyric data, a
                // failed cast to a null type, or an absent key all yield an empty string.
                mFirst.text =
                    ((multiCallback?.parsed as MultiTypeWrapper?)?.lines as TreeMap<Int, FileSnapshot>?)?.get(mSecond.currentIndex + 2)?.path ?: ""

                // Retries once after advancing the index: with index 3 and key 5 missing, the
                // index becomes 4 and key 6 is tried. A second gap leaves the text empty.
                if (mFirst.text.isEmpty()) {
                    mSecond.currentIndex++
                    mFirst.text =
                        ((mSecond.lrcData?.parsed as MultiTypeWrapper?)?.lines as TreeMap<Int, FileSnapshot>?)?.get(mSecond.currentIndex + 2)?.path ?: ""
                }
                return
            }

            else -> {
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
