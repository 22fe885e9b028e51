/*
 * Hosts the temple-block screen: it supplies the base BindingFragment with its inflater and
 * view-ready action, and it carries the state that the click handler's knock loop works on. Each
 * knock runs a sound task and restarts the scale pulse on the image, cancelling the previous pulse
 * held in pulseAnimator. It then floats up and fades one text view from toggledViews, marking that
 * view busy so the next knock picks a different one. onDestroy cancels any running knock loop.
 */
package app.midaria.ui

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import app.actions.MidaRiaViewCreatedFunction
import app.log.Logger
import app.cache.debug.CacheDebugSupplier
import app.home.TargetAnimatorListener
import app.island.SwitchingAnimatorListener
import app.smoking.SmokingSoundTask
import ui.base.BindingFragment
import io.belvinor.android.box.databinding.FragmentMidaRiaBinding
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class MidaRiaFragment : BindingFragment<FragmentMidaRiaBinding>() {

    /**
     * This is non-null while the loop started by MidaRiaClickHandler is running, and that handler
     * both sets and clears it.
     */
    var sendJob: Job? = null
    /**
     * Each floating text view maps to true while it is marked busy. Insertion order decides which
     * free view is used first, and while the map is null, knocks only pulse the image.
     */
    var toggledViews: LinkedHashMap<TextView, Boolean>? = null
    /**
     * Only the latest pulse is kept, so the next knock can cancel it.
     */
    var pulseAnimator: AnimatorSet? = null

    override fun isTrackable(): Boolean {
        return true
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMidaRiaBinding {
        return MidaRiaBindingInflater
    }

    override fun createViewReadyAction(): (FragmentMidaRiaBinding) -> Unit {
        return (MidaRiaViewCreatedFunction(this, 26))
    }

    fun playAnimations(binding: FragmentMidaRiaBinding) {
        // The 300 ms loop can keep calling after the fragment is detached; without this guard,
        // requireContext would throw.
        if (!isAdded) return
        val context = requireContext()
        Logger.log(null, CacheDebugSupplier(3))
        // A fresh BooleanRef, starting false, is created for each call and passed to
        // SmokingSoundTask.
        val soundIndex = Ref.BooleanRef()
        val tintRefresh = SmokingSoundTask(context, soundIndex, 1)
        tintRefresh.invoke()
        val animatorSet = this.pulseAnimator
        // Knocks come every 300 ms, so the previous pulse is cancelled and restarted rather than
        // left to overlap.
        if (animatorSet != null) animatorSet.cancel()
        val animator2 = app.util8.AppUtils.scaleAnimatorSet(binding.ivImage, 1f, 0.8f, 1f)
        animator2.addListener(TargetAnimatorListener(binding, 4))
        this.pulseAnimator = animator2
        animator2.start()
        val map1 = this.toggledViews
        if (map1 == null) return
        // Float up the first text view that is not animating yet
        val draggingEntry = map1.entries.firstOrNull { !it.value }
        // When every view is marked true, this knock only pulses the image.
        if (draggingEntry == null) return
        val textView2 = draggingEntry.key
        // The view is marked busy before its animation starts, so a call that arrives during the
        // animation picks another view.
        map1[textView2] = true
        val translationYAnimator = app.util8.AppUtils.translationYAnimator(textView2, 500L, 0f, -150f)
        translationYAnimator.interpolator = AccelerateDecelerateInterpolator()
        translationYAnimator.addListener(TargetAnimatorListener(textView2, 3))
        translationYAnimator.addListener(SwitchingAnimatorListener(3, this, textView2))
        val valueAnimator = app.util8.AppUtils.alphaAnimator(1f, 0f, textView2)
        valueAnimator.duration = 500L
        val animatorSet2 = AnimatorSet()
        // The rise and the fade play together, both built with a 500 ms duration.
        animatorSet2.playTogether(translationYAnimator, valueAnimator)
        animatorSet2.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop was launched in MainScope rather than a lifecycle scope, so it must be
        // cancelled here or it would keep running after the fragment is destroyed.
        sendJob?.cancel()
    }
}
