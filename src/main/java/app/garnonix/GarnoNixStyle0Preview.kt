/*
 * Lays out one folder item for style 0 by filling the box with a ConstraintLayout and passing the
 * item list, index, handler and constraint block to ItemClickAction with style 0.
 */
package app.garnonix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The constraint block decides where the item sits, for example GarnoNixStyle0ItemConstraints.
 */
class GarnoNixStyle0Preview(
    private val index: Int,
    private val items: List<WidgetStackItem>,
    private val folder: GarnoNixSettingHandler,
    private val constraintBlock: (ConstrainScope) -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            ItemClickAction(
                items = items,
                index = index,
                folder = folder,
                style = 0,
                constraintBlock = constraintBlock
            )
        }
    }
}
