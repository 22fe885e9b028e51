/*
 * Shows the fish work countdown detail page and keeps two countdown helpers, which share one
 * FishWorkViewModel, running only while the fragment is resumed. onResume loads countdowns into
 * the view model and refreshes both helpers; onPause cancels both helpers' timers so nothing ticks
 * in the background.
 */
package app.widget.fish

import androidx.fragment.app.viewModels
import page.PageType
import app.ui.binding.ComposeBinding
import countdown2.CountDownItemFactory as CountdownDayWidgetHelper
import ui.base.BindingFragment

class FishWidgetFragment : BindingFragment<ComposeBinding>() {

    /**
     * Lazy, so requireContext is only called on first use in onResume, once the fragment is
     * attached.
     */
    val pauseHelper by lazy { FishStateWidgetRenderer(requireContext(), countdownViewModel) }
    val resumeHelper by lazy { FishWorkPresenter(requireContext(), countdownViewModel) }
    internal val countdownViewModel by viewModels<FishWorkViewModel>()
    val countdownDayWidgetHelper by lazy { CountdownDayWidgetHelper(requireContext()) }

    override fun getLargeStyle(): PageType = PageType.FIWOCO_DETAIL

    override fun createBindingInflater() = ComposeBindingInflater()

    override fun createViewReadyAction(): (ComposeBinding) -> Unit = {
    }

    override fun onPause() {
        super.onPause()
        pauseHelper.cancelCountdown()
        resumeHelper.cancelCountdown()
    }

    override fun onResume() {
        super.onResume()
        countdownViewModel.loadCountdowns(countdownDayWidgetHelper)
        FishWidgetBase.refreshWhenEligible(pauseHelper)
        resumeHelper.refresh()
    }
}
