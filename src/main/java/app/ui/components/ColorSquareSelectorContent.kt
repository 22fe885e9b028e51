/*
 * Fills its box with one solid color by drawing a ColorPainter as an image sized to the whole box.
 * It is a BoxScope extension, so it runs as a box's content.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

class ColorSquareSelectorContent(
    private val color: Color
) {
    @Composable
    operator fun BoxScope.invoke() {
        // A null content description means accessibility services do not announce the swatch.
        Image(
            painter = ColorPainter(color),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
