/*
 * Shows a widget preview by passing the given ImageBitmap to WidgetBitmapPreview.
 */
package app.widget.fish

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

object FishWorkLambda {
    val content: @Composable (ImageBitmap) -> Unit = {
        WidgetBitmapPreview(
            imageBitmap = it
        )
    }
}
