/*
 * Holds one shared composable lambda that shows a given bitmap through WidgetBitmapPreview.
 */
package app.renlevel.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

internal object RenleVelBitmapLambda {
    val content: @Composable (ImageBitmap) -> Unit = {
        WidgetBitmapPreview(imageBitmap = it)
    }
}
