/*
 * Shows the player's Android view filling the given box, with the optional content drawn on top
 * only while the state's isPlaying flag is true; the same BirthVideoState is passed to the view's
 * factory and update callbacks.
 */
package app.birth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun BirthAnimationVideoView(
    modifier: Modifier,
    state: BirthVideoState,
    content: (@Composable () -> Unit)?
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = Callback3(state, 0),
            modifier = Modifier.fillMaxSize(),
            update = Callback3(state, 1)
        )
        // isPlaying is Compose state, so reading it here makes the box recompose and show or hide
        // the content whenever the flag changes.
        if (state.isPlaying.value) {
            content?.invoke()
        }
    }
}
