package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.widget.style.WidgetStyleConfig

/**
 * Emits one lazy item per element of items. Every item gets the same shared arguments and differs
 * only by index.
 */
class WidgetRowContent(
    val items: ArrayList<*>,
    val state: BackgroundOption,
    val context: Context,
    val style: WidgetStyleConfig,
    val content: @Composable () -> Unit,
    val selector: BgSelectorUiState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items.size,
            itemContent = { index ->
                ItemContent(items, state, context, style, content, selector)(this, index)

            }
        )

    }

}
