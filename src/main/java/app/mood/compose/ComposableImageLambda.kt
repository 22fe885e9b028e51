package app.mood.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

internal object ComposableImageLambda {
    /**
     * A single stored composable that previews whatever bitmap it is given.
     */
    val content: @Composable (ImageBitmap) -> Unit = {
        WidgetBitmapPreview(imageBitmap = it)
    }

    /** The same stored composable, for Java callers that wrap it in a lambda instance. */
    @JvmField
    val instance: Any = content
}
