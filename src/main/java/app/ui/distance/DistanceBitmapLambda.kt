package app.ui.distance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import components.widgetBitmapPreview

/** Shows one rendered widget bitmap as a preview. */
val DistanceBitmapLambda: @Composable (ImageBitmap) -> Unit = { bitmap ->
    widgetBitmapPreview(bitmap = bitmap)
}
