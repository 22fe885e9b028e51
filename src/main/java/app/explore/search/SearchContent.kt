/*
 * Draws the search screen as a composable: a search bar above either a placeholder or the search
 * history and hot keyword suggestions. Query text flows from the view model into the bar, and
 * edits go back through onQueryChanged, while submission is handed to the fragment. The two State
 * flags passed in choose the body.
 */
package app.explore.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.ui.binding.PagerHeaderBinding
import androidx.compose.ui.Modifier
import app.ui.material.EditableMaterialSearchBar
import app.ui.material.emptyContent

class SearchContent(
    private val fragment: MaterialSearchFragment,
    private val navigator: PagerHeaderBinding,
    private val showLoading: State<Boolean>,
    private val showResults: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val queryState = fragment.viewModel.queryState.collectAsState()
        // Keyed on the current page state, so submission handling runs once on first composition
        // and again whenever that value changes.
        LaunchedEffect(fragment.viewModel.pageState.value) {
            fragment.handleSearchSubmission(navigator, focusManager, keyboardController)
        }
        // Runs on every recomposition rather than inside an effect, so it can fire many times.
        fragment.trackHotTagsView()
        Column(verticalArrangement = Arrangement.Top) {
            EditableMaterialSearchBar(
                searchQuery = queryState.value,
                onValueChange = { value -> fragment.viewModel.onQueryChanged(value) },
                onSearch = { fragment.submitSearch(focusManager) }
            )
            // Loading while results are shown gives the placeholder; with results shown and not
            // loading, only the bar is drawn here.
            if (showLoading.value && showResults.value) {
                emptyContent(Modifier)
            } else if (!showResults.value) {
                // Each section is skipped when its list is empty, so both can be absent.
                if (fragment.viewModel.searchHistory.value.isNotEmpty()) {
                    fragment.MaterialSearchHistory(fragment.viewModel.searchHistory.value, fragment.viewModel::clearHistory, { query -> fragment.searchHistoryItem(query, keyboardController, focusManager) })
                }
                if (fragment.viewModel.suggestions.isNotEmpty()) {
                    fragment.HotFlow(fragment.viewModel.suggestions.map { it.keyword })
                }
            }
        }
    }
}
