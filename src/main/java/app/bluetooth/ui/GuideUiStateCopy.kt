@file:JvmName("GuideUiStateCopy")

package app.bluetooth.ui

/**
 * For Java callers, which cannot use the data-class copy defaults: the same state with only its
 * events replaced (copy with needShowGuide, guideType and previewHasDone kept).
 */
fun withEvents(state: GuideUiState, events: List<Event2>): GuideUiState = state.copy(events = events)
