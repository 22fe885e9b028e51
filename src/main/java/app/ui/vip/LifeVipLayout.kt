package app.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.result.VipPageViewModel

/**
 * Records the root y of the element it modifies as the life page's topBlockHeight, which VipLimit
 * measures its own offset from. The view model is the page activity's.
 */
@Composable
fun Modifier.recordPositionInRoot(): Modifier {
    val heights: VipPageViewModel = viewModel()
    return onGloballyPositioned { coordinates -> heights.topBlockHeight = coordinates.positionInRoot().y }
}

/** Pixel height of a laid-out element, for Java callers (the Kotlin getters have mangled names). */
fun layoutHeight(coordinates: androidx.compose.ui.layout.LayoutCoordinates): Int = coordinates.size.height
