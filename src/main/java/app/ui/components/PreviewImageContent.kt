package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.navigation.clipRoundedCorners

/** Preview image whose width and height depend on the widget [size] ("small" or "large"). */
fun previewImageContent(size: String, bitmap: ImageBitmap): @Composable () -> Unit = {
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier
            .size(
                if (size == "small") 155.dp else 329.dp,
                if (size == "large") 345.dp else 155.dp,
            )
            .clipRoundedCorners(20),
        contentScale = ContentScale.FillWidth,
    )
}
