/*
 * Constrain block that pins a composable's bottom edge 16dp above the top edge of the anchor it
 * was built with, for use in a ConstraintLayout constrainAs call.
 */
package app.wallpaper2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomAnchorConstraint(private val anchor: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        val toTop = anchor.top
        val vertPadding = 16.dp
        scope.bottom.linkTo(toTop, vertPadding)
    }
}
