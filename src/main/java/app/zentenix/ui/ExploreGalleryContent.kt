/*
 * Lays out the explore gallery as a horizontal lazy row whose padding comes from the enclosing
 * box's pixel constraints. Item content comes from a remembered ZenteNixContentLambda that shares
 * the list state, the selected-index state and the select callback.
 */
package app.zentenix.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.belvinor.android.box.data.ExploreItemData

class ExploreGalleryContent(
    private val density: Density,
    private val listState: LazyListState,
    private val items: List<ExploreItemData<*>>,
    private val context: Context,
    private val onSelect: (ExploreItemData<*>) -> Unit,
    private val selectedIndex: MutableIntState,
) {

    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        val constraints = scope.constraints
        val maxHeight = constraints.maxHeight
        val maxWidth = constraints.maxWidth
        val mPaddingStart = 50.dp
        // End padding lets the last item scroll up to the start position
        val endPadding = with(density) { (maxWidth - maxHeight).toDp() } - mPaddingStart
        // selectedIndex is not a key, so the content is rebuilt only when items, list state,
        // context or callback change.
        val content = remember(items, listState, context, onSelect) {
            ZenteNixContentLambda(
                items,
                listState,
                context,
                onSelect,
                selectedIndex,
                0,
            )
        }
        // With maxWidth 1080 px, maxHeight 400 px and density 2, end padding is 340 dp minus 50 =
        // 290 dp; a negative result is clamped to 0 dp.
        LazyRow(
            Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(start = mPaddingStart, end = endPadding.let { endPadding.takeIf { endPadding > 0.dp } ?: 0.dp }),
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            content = content::invoke,
        )
    }
}
