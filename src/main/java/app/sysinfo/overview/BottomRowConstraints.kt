/*
 * Constraint block for the right-hand box: it spans from the parent's top down to a given
 * horizontal anchor and sits between the end of the reference view and the parent's end. Its
 * height stretches to fill that span.
 */
package app.sysinfo.overview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BottomRowConstraints(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(reference.end)
        constraints.end.linkTo(constraints.parent.end)
        constraints.bottom.linkTo(anchor)
        constraints.height = Dimension.fillToConstraints
    }

}
