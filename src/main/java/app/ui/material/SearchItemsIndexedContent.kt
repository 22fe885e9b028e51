/*
 * Renders one grid cell at a given index, with caseIndex deciding how the untyped constructor
 * arguments are cast. Case 0 draws a MaterialItem through the fragment's renderItem. It adds a
 * scroll-visibility modifier tied to the staggered grid state and a click that opens the item
 * detail. Other cases draw a ThemeInstallIconItem card, using owner and gridState as its two
 * callbacks.
 */
package app.ui.material

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pridero.ui.IconItemCard
import app.pridero.ui.ThemeInstallIconItem
import io.belvinor.android.box.data.MaterialItem

internal class SearchItemsIndexedContent(
    private val caseIndex: Int,
    private val owner: Any,
    private val gridState: Any,
    private val items: List<*>,
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (caseIndex) {
            0 -> {
                val fragment = owner as MaterialSearchTypeFragment
                // The index must lie within items, which for case 0 is the list copy the results
                // grid is iterating.
                val item = items[index] as MaterialItem
                // Visibility is reported against the previous position, clamped at zero
                val visibleIndex = if (index - 1 < 0) 0 else index - 1
                // Both callbacks are remembered with fragment and item as keys, so they are
                // rebuilt only when one of those changes, not on every recomposition.
                val onChange = remember(fragment, item) { ExploreItemAction(2, fragment, item) }
                val modifier = Modifier.ScrollVisibilityModifier(
                    gridState as LazyStaggeredGridState,
                    visibleIndex,
                    onChange,
                )
                val onClick = remember(fragment, item) { SearchClickAction(0, fragment, item) }
                fragment.renderItem(
                    modifier,
                    item,
                    onClick,
                )
            }
            else -> {
                IconItemCard(
                    items[index] as ThemeInstallIconItem,
                    owner as Function1<ThemeInstallIconItem, Unit>,
                    gridState as Function1<ThemeInstallIconItem, Unit>,
                )
            }
        }
    }
}
