// helpersHashCode is published only for the library's inline ConstraintLayout
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sysinfo.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.viewmodel.compose.viewModel
import sysinfo.monitor.EditStateViewModel

/**
 * Content of a ConstraintLayout: two info boxes side by side that both end at a shared bottom barrier.
 * [`$content`] is called when the layout's helpers changed.
 */
class OverviewConstraintLambda(
    val `$this$ConstraintLayout`: ConstraintLayoutScope,
    val `$content`: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Snapshot taken before the refs are rebuilt, so the check below can detect changed
        // helpers.
        val helpersHashCode = `$this$ConstraintLayout`.helpersHashCode
        // Clears the refs and helpers from the previous pass, so createRefs and the barrier start
        // again.
        `$this$ConstraintLayout`.reset()
        val viewModel = viewModel<EditStateViewModel>()
        val (leftView, bottomBar) = `$this$ConstraintLayout`.createRefs()
        // The barrier sits below the lower of both boxes, and both bottoms link to it.
        val anchor = `$this$ConstraintLayout`.createBottomBarrier(leftView, bottomBar)
        // Keyed on the refs, so the constraint object stays the same across recompositions unless
        // a ref changes.
        val leftConstraints = remember(bottomBar, anchor) {
            ReferenceAnchorConstraints(bottomBar, anchor)
        }
        val modifier = with(`$this$ConstraintLayout`) {
            Modifier.constrainAs(leftView, leftConstraints)
        }
        InfoBox(modifier) {
            BottomContent(editState = viewModel)
        }
        val bottomConstraints = remember(leftView, anchor) {
            BottomRowConstraints(leftView, anchor)
        }
        val modifier2 = with(`$this$ConstraintLayout`) {
            Modifier.constrainAs(bottomBar, bottomConstraints)
        }
        InfoBox(modifier2) {
            OverviewContent(editState = viewModel)
        }
        // $content runs only when this pass changed the helpers.
        if (helpersHashCode != `$this$ConstraintLayout`.helpersHashCode) {
            `$content`()
        }
    }
}
