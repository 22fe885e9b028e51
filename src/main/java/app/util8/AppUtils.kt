package app.util8

import adapter.VisibilityTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import app.ui.binding.PreviewPageBinding
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.widget.R

object AppUtils {

    /**
     * One read-state tracker per RecyclerView, created on first use and kept in a view tag, so
     * every caller on the same list shares its attached and window-visible flags.
     */
    @JvmStatic
    internal fun getReadStateHandler(recyclerView: RecyclerView): VisibilityTracker =
        recyclerView.getTag(R.id.widget_rv_read_state_handler) as? VisibilityTracker
            ?: VisibilityTracker(recyclerView).also {
                recyclerView.setTag(R.id.widget_rv_read_state_handler, it)
            }

    /** Scales [view] on both axes through [values] together (e.g. 1 -> 0.8 -> 1). */
    @JvmStatic
    fun scaleAnimatorSet(view: View, vararg values: Float): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, *values),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, *values)
        )
        return set
    }

    /** Moves [view] along Y through [values] over [duration] ms. */
    @JvmStatic
    fun translationYAnimator(view: View, duration: Long, vararg values: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values).setDuration(duration)

    /** Fades [view] from alpha [from] to [to]. */
    @JvmStatic
    fun alphaAnimator(from: Float, to: Float, view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to)

    /** Spins [view] endlessly through [values] degrees at an even speed, one turn per 10 s (album art). */
    @JvmStatic
    fun rotationAnimator(view: View, vararg values: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ROTATION, *values).apply {
            duration = 10_000L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
        }

    /**
     * The charging window's picture failed to load (app.island.ImageLoadListener). As in the headset
     * popup, a picture from a file gives way to the window's tips line, which says the local file failed;
     * without a path ([noFile]) the picture view stays. A tap on the tips closes the window ([onClose]).
     */
    @JvmStatic
    fun bindErrorState(binding: PreviewPageBinding, onClose: () -> Unit, context: Context, noFile: Boolean) {
        binding.ivBg.visibility = if (noFile) View.VISIBLE else View.GONE
        binding.tvVipTips.visibility = if (noFile) View.GONE else View.VISIBLE
        binding.tvVipTips.text = if (noFile) "" else "糟糕，本地文件出了点问题"
        binding.tvVipTips.setOnClickListener { onClose() }
    }
}
