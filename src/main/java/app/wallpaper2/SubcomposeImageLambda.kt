/*
 * Supplies the content slot for a Coil SubcomposeAsyncImage and replaces a failed load with a
 * full-size error view.
 */
package app.wallpaper2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImageContent

val SubcomposeImageLambda: @Composable coil.compose.SubcomposeAsyncImageScope.() -> Unit = {
    // Show the error placeholder when the image fails to load
    if (painter.state is coil.compose.AsyncImagePainter.State.Error) {
        Box(modifier = Modifier.fillMaxSize()) {
            DetailError()
        }
    } else {
        // Any state other than Error, loading included, falls through to the default image
        // content.
        SubcomposeAsyncImageContent()
    }
}
