package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Coil image whose [painter] shows while the model loads (the theme install page's wallpaper
 * preview with its empty-wallpaper illustration).
 */
@Composable
fun AsyncImageWithPlaceholder(
    model: Any?,
    contentScale: ContentScale,
    alignment: Alignment,
    painter: Painter,
    modifier: Modifier
) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        placeholder = painter,
        alignment = alignment,
        contentScale = contentScale
    )
}
