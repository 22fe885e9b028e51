/*
 * Constraint block that sets a composable against the parent's end with an 8 dp margin and keeps
 * its bottom above topRef's top.
 */
package app.wallpaper2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAnchorConstraint(
    private val topRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = 8.dp,
        )
        // The margin works out to 163 dp (240 − 77).
        scope.bottom.linkTo(
            anchor = topRef.top,
            margin = (240 - 77).dp,
        )
    }
}
