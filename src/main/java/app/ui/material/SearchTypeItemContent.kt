/*
 * Draws the results grid footer, a widget group item with 16dp bottom padding, and passes it the
 * view model's current load state value.
 */
package app.ui.material

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SearchTypeItemContent(private val fragment: MaterialSearchTypeFragment) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope) {
        widgetGroupItem(fragment,
            Modifier.padding(bottom = 16.dp),
            fragment.viewModel.loadState.value,
        )
    }
}
