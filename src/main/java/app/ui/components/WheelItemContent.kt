/*
 * Renders one wheel row at full opacity and scale when its index equals the owner's
 * visibleIndexState, and otherwise at 0.3 alpha with the scale animating toward 0.8, then invokes
 * the cast lambda with owner and index as the row content.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun ComposableHolder.WheelItemContent(index: Int) {
    val isSelected = index == owner.state.visibleIndexState.value
    val alpha = if (isSelected) {
        1.0f
    } else {
        0.3f
    }
    // Only the scale is animated; the alpha jumps between 1.0 and 0.3 at once.
    val scale = animateFloatAsState(if (isSelected) 1.0f else 0.8f)

    // graphicsLayer changes only drawing, so a shrunken row still takes its full slot in the
    // layout.
    Box(modifier = Modifier.graphicsLayer {
        this.alpha = alpha
        this.scaleX = scale.value
        this.scaleY = scale.value
    }, contentAlignment = Alignment.Center) {
        (lambda as @Composable (StateHolder, Int) -> Unit)(owner, index)
    }
}
