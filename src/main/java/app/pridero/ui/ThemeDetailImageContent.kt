/*
 * Draws the loaded image, or a full-size error view when loading fails.
 */
package app.pridero.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme.detail.ThemeDetailUiState
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImageScope.ThemeDetailImageContent(themeDetailUiState: State<ThemeDetailUiState>) {
    // An error with an empty source falls through to the default content, so the detail error only
    // shows when a non-empty source failed.
    if (painter.state is AsyncImagePainter.State.Error && themeDetailUiState.value.src.isNotEmpty()) {
        Box(modifier = Modifier.fillMaxSize()) {
            DetailError()
        }
    } else {
        SubcomposeAsyncImageContent()
    }
}
