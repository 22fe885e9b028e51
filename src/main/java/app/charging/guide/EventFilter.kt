package app.charging.guide

import app.bluetooth.ui.Event2
import app.carcontrol.UiCallbackDispatcher

/**
 * A guide-event transform for GuideUiState.updateEvents: the (hasUpdate, hasDone) pair of
 * UiCallbackDispatcher's event kinds (14 overlay, 15 show-when-locked, 16 preview, 17 background
 * start), each marking its own step done.
 */
class EventFilter(private val kind: Int) : (Event2) -> Pair<Boolean, Boolean> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Event2): Pair<Boolean, Boolean> =
        UiCallbackDispatcher(kind).invoke(event) as Pair<Boolean, Boolean>
}
