/*
 * Builds the search result screen from the view model's results. It shows an empty-state
 * placeholder when there are none, and otherwise a two-column staggered grid. Each result becomes
 * a cell through SearchItemsIndexedContent case 0, and all cells share the grid state so
 * visibility can be tracked. A single full-width footer from SearchTypeItemContent follows the
 * results.
 */
package app.ui.material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SearchResultsContent(private val fragment: MaterialSearchTypeFragment) {
    @Composable
    operator fun invoke() {
        val results = fragment.viewModel.results
        // The remember key is the results object itself. toList() gives the grid a copy, so the
        // indices used below refer to a fixed list rather than the live collection.
        val itemsState = remember(results) {
            derivedStateOf { fragment.viewModel.results.toList() }
        }
        if (itemsState.value.isEmpty()) {
            emptyContent(Modifier)
        } else {
            // The grid state is remembered only in this branch, so when the screen switches to
            // empty and back, the scroll position starts over.
            val state = rememberLazyStaggeredGridState()
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 5.dp)
                    .padding(horizontal = 12.dp),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                content = {
                    val items = itemsState.value
                    itemsIndexed(items) { index, _ ->
                        SearchItemsIndexedContent(0, fragment, state, items)(this, index)
                    }
                    item(span = StaggeredGridItemSpan.FullLine) {
                        // The full-line span puts this footer below the results, across both
                        // columns.
                        SearchTypeItemContent(fragment)(this)
                    }
                },
            )
        }
    }
}
