package app.ui.material

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.ExploreItemData

/**
 * Item content for a staggered grid; the item scope it receives is never used.
 */
internal class MaterialLandingPaddedContent(
    private val clickHandler: WidgetInfoProvider,
    private val widgetsState: State<List<ExploreItemData<*>>>
) : @Composable LazyStaggeredGridItemScope.() -> Unit {

    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope) {
        // Reading widgetsState.value here recomposes this item whenever a new widget list is set.
        AggregateLandingWidgetGroupItem(
            clickHandler = clickHandler,
            modifier = Modifier.padding(top = 9.dp),
            widgets = widgetsState.value
        )
    }
}
