/*
 * Supplies the constraint block for the icon image. It places the icon's end 4.dp before the start
 * of the referenced item and its bottom 16.dp above the parent's bottom. reference.element must be
 * non-null when the block runs.
 */
package app.bluetooth.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class IconConstraintBlock(
    val reference: Ref.ObjectRef<ConstrainedLayoutReference>,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        (scope.apply {
            end.linkTo(
                anchor = reference.element!!.start,
                margin = 4.dp,
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 16.dp,
            )
        })
    }

}
