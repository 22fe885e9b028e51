package app.ui.material

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
) : (LazyStaggeredGridItemScope, Composer, Int) -> Unit {

    // composableLambdaInstance takes this object in its compiled (scope, Composer, Int) form, so the
    // composable body runs through that form with the composer it is given.
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        // Reading widgetsState.value here recomposes this item whenever a new widget list is set.
        AggregateLandingWidgetGroupItem(
            provider = clickHandler,
            modifier = Modifier.padding(top = 9.dp),
            data = widgetsState.value
        )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
