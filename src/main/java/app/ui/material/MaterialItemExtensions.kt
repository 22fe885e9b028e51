package app.ui.material

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.MaterialItem
import app.standby.ScrollVisibilityModifier as VisibilityFactory

// The call forms the search result cell (SearchItemsIndexedContent) uses.

/** Draws one material item for this page (MaterialKt.renderItem with the page as the tracking source). */
@Composable
fun WidgetInfoProvider.renderItem(modifier: Modifier, data: MaterialItem, onClick: () -> Unit) {
    renderItem(this, modifier, data, onClick)
}

/**
 * Reports to [onChanged] whenever the grid item at [index] turns visible (at least 55% shown once
 * scrolling stops) or hidden: the composed modifier app.standby.ScrollVisibilityModifier builds.
 */
fun Modifier.ScrollVisibilityModifier(
    scrollState: LazyStaggeredGridState,
    index: Int,
    onChanged: (Boolean) -> Unit,
): Modifier = composed {
    VisibilityFactory(scrollState, index, onChanged).invoke(this, currentComposer, 0)
}
