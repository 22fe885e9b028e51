/*
 * Supplies a reusable composable that draws a given ImageBitmap through WidgetBitmapPreview, for
 * use as a content lambda.
 */
package app.sign.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

object SignSettingBitmapLambda {
    val bitmapContent: @Composable (ImageBitmap) -> Unit = {
        WidgetBitmapPreview(imageBitmap = it)
    }
}
