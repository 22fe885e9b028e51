package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.track.WidgetInfoProvider

/**
 * The row content of [BackgroundSelector]: one lazy item per entry of [background], each drawn by
 * [itemContent], the selector's own rendering content.
 */
class BackgroundSelectorRowContent(
    val background: ArrayList<*>,
    val variant: Variant,
    val context: Context,
    val style: WidgetInfoProvider,
    val itemContent: @Composable () -> Unit,
    val selectorState: BgSelectorUiState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(background.size) {
            itemContent()
        }
    }
}
