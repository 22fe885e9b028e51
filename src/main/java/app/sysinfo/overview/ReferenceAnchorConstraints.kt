/*
 * Constraint block for the left-hand box: its width fills from the parent's start to 10 dp before
 * the reference view's start. It runs from the parent's top down to the given horizontal anchor,
 * and its height is left at its default.
 */
package app.sysinfo.overview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ReferenceAnchorConstraints(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(constraints.parent.top)
        constraints.end.linkTo(reference.start, margin = 10.dp)
        constraints.bottom.linkTo(anchor)
        constraints.width = Dimension.fillToConstraints
    }

}
