/*
 * A LazyListScope callback that adds one list item per element of items. Each item is drawn by
 * BackgroundOptionsContent with the shared state, context, style, content callback and selector.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.track.WidgetInfoProvider as WidgetStyleConfig
import app.ui.components.Variant as BackgroundOption

class WidgetRowContent(
    val items: ArrayList<*>,
    val state: BackgroundOption,
    val context: Context,
    val style: WidgetStyleConfig,
    val content: (Int, BackgroundOption) -> Unit,
    val selector: BgSelectorUiState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Every item builds a new BackgroundOptionsContent and calls it directly with the item
        // scope, its index and the current composer. The item composes inside this call.
        scope.items(
            items.size,
            itemContent = { index ->
                @Suppress("UNCHECKED_CAST")
                BackgroundOptionsContent(items as ArrayList<BackgroundOption>, state, context, style, content, selector)(this, index, currentComposer, 0)

            }
        )

    }

}
