/*
 * Compose wrappers for AssetVideoState. AssetVideoView hosts a controller-less StyledPlayerView in
 * a Box and draws optional content above it while the state's placeholder flag is true.
 * rememberAssetVideoViewState keeps one state per context and asset name, starts it when autoPlay
 * is set, and releases its player once that state leaves composition.
 */
@file:JvmName("AssetVideoViewKt")

package app.guide

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.bradalor.birth.R
import com.google.android.exoplayer2.ui.StyledPlayerView

@Composable
fun AssetVideoView(
    modifier: Modifier,
    state: AssetVideoState,
    content: (@Composable () -> Unit)? = null
) {
    Box(modifier = modifier) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx ->
                val rootView = LayoutInflater.from(ctx)
                    .inflate(R.layout.layout_asset_video_view, null, false)
                    ?: throw NullPointerException("rootView")
                (rootView as StyledPlayerView)
                    .apply {
                        // No playback controls are shown.
                        useController = false
                        player = state.player
                    }
            },
            // A new asset's state (see rememberAssetVideoViewState) hands its player to the same view.
            update = { it.player = state.player }
        )
        // Reading the flag here subscribes this composition, so the delayed update in
        // AssetVideoState removes the content. Because the content comes after AndroidView in the
        // Box, it is drawn on top.
        if (state.showPlaceholder.value) {
            content?.invoke()
        }
    }
}

@Composable
fun rememberAssetVideoViewState(assetName: String, autoPlay: Boolean = true): AssetVideoState {
    val context = LocalContext.current
    // Changing either key builds a new AssetVideoState, which means a new ExoPlayer that starts
    // preparing at once.
    val state = remember(context, assetName) { AssetVideoState(context, assetName) }
    LaunchedEffect(autoPlay) {
        // This relaunches whenever autoPlay changes; true starts playback, false leaves it as is.
        if (autoPlay) state.play()
    }
    // Keyed on state, so the old player is released when a new asset replaces it as well as when
    // the view leaves composition.
    DisposableEffect(state) {
        onDispose { state.player?.release() }
    }
    return state
}
