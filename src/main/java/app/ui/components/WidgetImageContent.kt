/*
 * Holds an explore item with its bitmap and, when invoked as a composable, shows the bitmap 155dp
 * tall, filling its width and clipped to rounded corners.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.navigation.clipRoundedCorners
import io.belvinor.android.box.data.ExploreItemData

class WidgetImageContent(
    val item: ExploreItemData<*>,
    val bitmap: ImageBitmap
) {
    @Composable
    operator fun invoke() {
        // Only a widgetFamily of exactly "small" gives a 155dp square. Any other value gives a
        // 329dp-wide image.
        Image(
            bitmap,
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = if (item.widgetFamily == "small") 155.dp else 329.dp,
                    height = 155.dp
                )
                .clipRoundedCorners(20f),
            contentScale = ContentScale.FillWidth,
        )
    }


}
