/*
 * Centers the selection icon vertically in the parent and starts it at the card's end. The icon's
 * end gets a 34dp margin from the parent end when the flag is true, and 0dp otherwise.
 */
package app.countdown.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraints(
    private val row: ConstrainedLayoutReference,
    private val hasIconTrailing: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(row.end)
            end.linkTo(parent.end, margin = if (hasIconTrailing) 34.dp else 0.dp)
        }
    }
}
