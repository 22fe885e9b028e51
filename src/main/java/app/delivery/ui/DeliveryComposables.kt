package app.delivery.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

/**
 * Stored once in this object, so every composition passes the same lambda instances.
 */
internal object DeliveryComposables {
    // Draws the rendered widget bitmap
    @JvmField
    val lambda1: @Composable (ImageBitmap) -> Unit =
        { bitmap -> WidgetBitmapPreview(Modifier, bitmap) }

    // The delivery widget has no extra settings
    @JvmField
    val lambda2: @Composable ColumnScope.() -> Unit =
        { }
}
