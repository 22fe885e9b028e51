/*
 * Constraint block that pins a composable's bottom edge to its parent's bottom edge.
 */
package app.wallpaper2

import androidx.constraintlayout.compose.ConstrainScope

object ParentBottomConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
