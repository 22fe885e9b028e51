/*
 * Lays out one folder item for style 2 by filling the box with a ConstraintLayout and passing the
 * handler, items, index and constraint block to ItemClickAction with style 2.
 */
package app.garnonix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

class GarnoNixStyle2Preview(
    private val index: Int,
    private val items: List<WidgetStackItem>,
    private val folder: GarnoNixSettingHandler,
    private val constraintBlock: (ConstrainScope) -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Unlike the style-1 preview, there is no check for an empty list here, so the layout is
        // always composed.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            ItemClickAction(
                folder = folder,
                items = items,
                style = 2,
                constraintBlock = constraintBlock,
                index = index
            )
        }
    }
}
