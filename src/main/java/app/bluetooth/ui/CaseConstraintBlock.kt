/*
 * Supplies the constraint block used for the sign image in HeadsetIllustrationContent. It pins the
 * item's end 50.dp inside the parent's end and its bottom flush with the parent's bottom. It also
 * ties the item's start to the end of the reference it holds.
 */
package app.bluetooth.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class CaseConstraintBlock(
    val reference: Ref.ObjectRef<ConstrainedLayoutReference>,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        (scope.apply {
            end.linkTo(
                anchor = parent.end,
                margin = 50.dp,
            )
            bottom.linkTo(
                anchor = parent.bottom,
                margin = 0.dp,
            )
            // reference.element must be set before the layout runs this block, because a null
            // element throws here through the non-null assertion.
            start.linkTo(
                anchor = reference.element!!.end,
                margin = 0.dp,
            )
        })
    }

}
