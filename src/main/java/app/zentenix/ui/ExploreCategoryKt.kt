/*
 * Lays out the category tabs as a horizontally scrolling row spaced 10dp apart. It makes one
 * CategoryTabItem per entry and passes the selection state and change handler straight through.
 */
@file:JvmName("ExploreCategoryKt")

package app.zentenix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ExploreCategoryTab(
    modifier: Modifier,
    data: List<ExploreCategory>,
    selectedIndex: Int,
    onChange: (Int) -> Unit
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        itemsIndexed(data) { index, _ ->
            CategoryTabItem(data, selectedIndex, onChange, index)
        }
    }
}
