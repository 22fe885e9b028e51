package app.widget.fish

import androidx.lifecycle.viewModelScope
import countdown2.CountDownItemFactory
import kotlinx.coroutines.launch

// The steps FishWidgetFragment (the home tab's fish-work page) runs on its two renderers and its
// view model when it is paused and resumed.

/** Stops the earnings ticker and the countdown timer (onPause). */
fun BaseFishWidget.cancelCountdown() = cancelTimers()

/**
 * Re-reads the work settings and restarts what they call for: the ticker in work time, the rest
 * view outside it, the settings tip without a wage or usage permission (onResume, after
 * [cancelCountdown] stopped everything).
 */
fun BaseFishWidget.refresh() = loadSettings()

/** Loads the countdown events shown under the earnings (loadCountDownEvents) in the view model's scope. */
fun FishWorkViewModel.loadCountdowns(factory: CountDownItemFactory) {
    viewModelScope.launch { loadCountDownEvents(factory) }
}
