/*
 * Pins an item at a fixed offset from the parent's top-start corner, scaled by the folder scale;
 * at scale 1.5 that is 90dp down and 30dp in.
 */
package app.garnonix

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class GarnoNixStyle1ItemConstraints(
    private val folder: GarnoNixSettingHandler,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 60.dp * folder.scale)
            start.linkTo(parent.start, margin = 20.dp * folder.scale)
        }
    }
}
