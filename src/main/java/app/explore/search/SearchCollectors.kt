package app.explore.search

import app.ui.binding.PagerHeaderBinding
import kotlinx.coroutines.CoroutineScope

/** Shows the category pager and tabs while there are results and nothing is loading. */
class HistoryCollector(
    private val fragment: MaterialSearchFragment,
    private val binding: PagerHeaderBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.hasResultsState.collect(SearchVisibilityCollector(binding, fragment, 0))
    }
}

/** Hides the category pager and tabs while a search loads or when it found nothing. */
class HotKeywordCollector(
    private val fragment: MaterialSearchFragment,
    private val binding: PagerHeaderBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadingState.collect(SearchVisibilityCollector(binding, fragment, 1))
    }
}
