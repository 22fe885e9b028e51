package app.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.video.VideoLayoutMode

/** [AssetVideoView] with an explicit [layoutMode]; Default is the player's own layout. */
@Composable
fun AssetVideoView(
    modifier: Modifier,
    state: AssetVideoState,
    layoutMode: VideoLayoutMode,
    content: (@Composable () -> Unit)? = null
) {
    when (layoutMode) {
        VideoLayoutMode.Default -> AssetVideoView(modifier, state, content)
    }
}
