package app.ui.distance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

/** Shows one rendered widget bitmap as a preview. */
val DistanceBitmapLambda: @Composable (ImageBitmap) -> Unit = { bitmap ->
    WidgetBitmapPreview(imageBitmap = bitmap)
}
