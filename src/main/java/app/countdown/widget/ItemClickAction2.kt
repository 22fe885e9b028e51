package app.countdown.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The countdown row card's constraints in EventItemContent, the counterpart of [IconConstraints]:
 * the card fills from the parent's start to the selection [icon]'s start, centred vertically, so
 * it narrows while the icon is shown.
 */
internal class ItemClickAction2(
    private val icon: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(icon.start)
            width = Dimension.fillToConstraints
        }
    }
}
