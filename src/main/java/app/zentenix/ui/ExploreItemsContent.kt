package app.zentenix.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.actions.ItemContextAction
import app.standby.VisibleChangeModifier
import io.belvinor.android.box.data.ExploreItemData

class ExploreItemsContent(
    private val items: List<ExploreItemData<*>>,
    private val listState: LazyListState,
    private val context: Context,
    private val onSelect: (ExploreItemData<*>) -> Unit,
    private val selectedIndex: MutableIntState,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items; an index outside it throws here.
        val data = items[index]

        // Reading intValue during composition makes every item recompose when the shared selection
        // moves.
        val itemSelected = selectedIndex.intValue == index

        // Keyed on context and data, so the same visibility action survives recompositions of this
        // item.
        val onChange = remember(context, data) {
            ItemContextAction(1, context, data)
        }
        // Visibility tracking of this item inside the row
        val modifier = Modifier
            .composed {
                VisibleChangeModifier(
                    onChange = onChange,
                    state = listState,
                    index = index,
                )
            }

        // itemSelected is a key, so the click action is rebuilt whenever this item gains or loses
        // selection.
        val onClick = remember(itemSelected, context, data, index) {
            ExploreItemClickAction(itemSelected, context, index, data, selectedIndex)
        }

        val onItemSelect = remember(onSelect, data) {
            ExploreItemSelectAction(onSelect, data, selectedIndex, 0)
        }

        ExploreCardUi.exploreCard(
            modifier
                .clickable(onClick = onClick),
            data,
            isSelected = itemSelected,
            onSelect = onItemSelect,
        )
    }
}
