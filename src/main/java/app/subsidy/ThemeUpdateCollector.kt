package app.subsidy

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import app.drink.CurrentPageProvider

// Forwards every page change of the pager to the view model's theme.
internal suspend fun collectThemeUpdates(viewModel: WidgetViewModel, pagerState: PagerState) {
    // Suspends until cancelled; snapshotFlow emits only when the read value changes.
    snapshotFlow(CurrentPageProvider(pagerState, 7)).collect { viewModel.widgetState.value = it as Int }
}
