package app.fliptime

import android.animation.ValueAnimator
import android.view.View
import app.ui.binding.MagicIndicatorPagerBinding
import com.bradalor.birth.R
import kotlinx.coroutines.delay

// After ten seconds, fades in the VIP mask if a page other than the first is shown.
suspend fun AddWidgetFragment.fadeInMask(binding: MagicIndicatorPagerBinding) {
    delay(10000L)
    // Checked after the wait because the page or attachment may have changed meanwhile;
    // requireContext needs an attached fragment.
    if (binding.pager.currentItem == 0 || !isAdded) return

    val startColor = requireContext().getColor(R.color.black_30)
    val endColor = requireContext().getColor(R.color.black_ar75)
    val colorAnimator = ValueAnimator.ofArgb(startColor, endColor).apply {
        addUpdateListener { animation ->
            binding.layout2.setBackgroundColor(animation.animatedValue as Int)
        }
        duration = 500L
    }
    // Made visible first so the whole fade is seen.
    binding.layout2.visibility = View.VISIBLE
    colorAnimator.start()
}

/** The coroutine block AddWidgetFragment.bindView launches: it runs [fadeInMask] on [binding]. */
fun maskFadeBlock(fragment: AddWidgetFragment, binding: MagicIndicatorPagerBinding): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    fragment.fadeInMask(binding)
}
