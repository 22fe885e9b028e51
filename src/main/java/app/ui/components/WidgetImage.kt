/*
 * Draws a widget preview bitmap clipped to 20dp rounded corners. The box is 155dp wide for the
 * "small" family and 329dp for any other value, including null, and is always 155dp tall.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun WidgetImage(
    widgetFamily: String?,
    bitmap: ImageBitmap
) {
    // FillWidth scales the bitmap to the box width, so the fixed 155dp height may crop it or leave
    // empty space.
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier
            .size(
                if (widgetFamily == "small") 155.dp
                else 329.dp,
                155.dp
            )
            .clip(RoundedCornerShape(20.dp)),
        contentScale = ContentScale.FillWidth
    )
}
