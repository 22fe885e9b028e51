package app.sharemusic

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Centres the element vertically on the bottom edge of [anchorRef], spanning its width. */
class ReferenceEdgesConstraint(val anchorRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Linking top and bottom to one edge centres the element across it, overlapping the
            // anchor by half its height.
            top.linkTo(anchorRef.bottom)
            bottom.linkTo(anchorRef.bottom)
            start.linkTo(anchorRef.start)
            end.linkTo(anchorRef.end)
        }
    }

}
