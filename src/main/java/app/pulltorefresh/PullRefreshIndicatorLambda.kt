/*
 * Stores the arguments for PullRefreshIndicator in a composable function object, so it can be
 * passed around and invoked later with no parameters.
 */
package app.pulltorefresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class PullRefreshIndicatorLambda(
    val  state: PullRefreshState,
    val  offset: Float,
    val  modifier: Modifier,
    val  enabled: Boolean,
    val  refreshing: Boolean,
    val  backgroundColor: Color,
    val  contentColor: Color,
    val  shape: Shape,
    val  scale: Float,
    val  elevation: Float
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // All ten properties are read-only and passed through by name, so changing any of them
        // needs a new instance.
        PullRefreshIndicator(state = state, offset = offset , modifier = modifier, enabled = enabled, refreshing = refreshing, backgroundColor = backgroundColor, contentColor = contentColor, shape = shape, scale = scale, elevation = elevation)
    }
}
