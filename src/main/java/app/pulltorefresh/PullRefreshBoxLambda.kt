/*
 * Stores a full set of pull-to-refresh arguments in a composable function object, so the call to
 * PermissionDialogHelper.SwipeRefresh can be passed around and run later with no parameters.
 */
package app.pulltorefresh

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.store.PermissionDialogHelper

class PullRefreshBoxLambda(
    val  state: PullRefreshState, 
    val  content: () -> Unit, 
    val  modifier: Modifier, 
    val  enabled: Boolean, 
    val  threshold: Float, 
    val  alignment: Alignment, 
    val  contentPadding: PaddingValues, 
    val  indicator: @Composable (PullRefreshState) -> Unit, 
    val  showIndicator: Boolean, 
    val  trailingContent: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Every stored property is forwarded unchanged by name, and the call is made anew on each
        // invocation.
        PermissionDialogHelper.SwipeRefresh(state = state, content = content, modifier = modifier, enabled = enabled, threshold = threshold, alignment = alignment, contentPadding = contentPadding, indicator = indicator, showIndicator = showIndicator, trailingContent = trailingContent)
    }
}
