package app.ui.distance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Coil image loaded from [url], without a content description (the friend rows' avatars). A null
 * url draws nothing.
 */
@Composable
fun AsyncImage(url: String?, modifier: Modifier = Modifier) {
    coil.compose.AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
    )
}
