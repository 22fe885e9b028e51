/*
 * Composable wrapper that shows one ImageBitmap through WidgetBitmapPreview and holds no state.
 */
package app.birth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

object PreviewImageLambda {

    @Composable
    fun invoke(image: ImageBitmap) {
        WidgetBitmapPreview(imageBitmap = image)
    }
}
