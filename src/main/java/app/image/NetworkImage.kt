package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.wallpaper2.SubcomposeImageLambda
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import coil.request.ImageRequest

/**
 * The wallpaper detail's full-size image: the request is loaded with coil; the image is drawn
 * (a failed load shows the detail's error view, SubcomposeImageLambda) and [content] is drawn
 * on top of it, in the image's scope.
 */
@Composable
fun NetworkImage(
    imageRequest: ImageRequest,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    content: @Composable SubcomposeAsyncImageScope.() -> Unit,
) {
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    ) {
        SubcomposeImageLambda(this)
        content()
    }
}

/**
 * The theme detail's full-size image: the same loading as [NetworkImage] (the theme detail
 * passes its request under the name [request] and its overlay as [contentView]).
 */
@Composable
fun ComposeContentFactory(
    request: ImageRequest,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentView: @Composable SubcomposeAsyncImageScope.() -> Unit,
) {
    NetworkImage(imageRequest = request, modifier = modifier, contentScale = contentScale, content = contentView)
}
