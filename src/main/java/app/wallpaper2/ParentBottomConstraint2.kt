/*
 * Constrain block that links a composable's bottom edge to the parent's bottom with a 30dp margin;
 * as an object, one instance serves every use.
 */
package app.wallpaper2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentBottomConstraint2 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parentBottom = scope.parent.bottom
        val margin = 30.dp
        scope.bottom.linkTo(parentBottom, margin)
    }
}
