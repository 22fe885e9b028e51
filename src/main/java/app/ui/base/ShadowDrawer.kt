/*
 * Draws a shadow as a drawBehind callback. It paints a rounded rectangle the size of the draw area
 * with a transparent colour. A framework shadow layer in the given colour and alpha makes only the
 * shadow visible. Blur, offsets and corner radius are converted from dp to pixels with the scope's
 * density.
 */
package app.ui.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

class ShadowDrawer(
    val color: Color,
    val alpha: Float,
    val blurRadius: Dp,
    val offsetX: Dp,
    val offsetY: Dp,
    val cornerRadius: Dp,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // The alpha argument replaces the colour's own alpha rather than scaling it.
        // Color(0x80FF0000) with alpha 0.2 yields 0.2, not 0.1.
        val colorInt = color.copy(alpha = alpha).toArgb()
        val transparent = color.copy(alpha = 0f).toArgb()
        val canvas = scope.drawContext.canvas
        val paint = Paint()
        // The shape itself is transparent; only its shadow layer is visible.
        paint.asFrameworkPaint().apply {
            this.color = transparent
            setShadowLayer(
                with(scope) { blurRadius.toPx() },
                with(scope) { offsetX.toPx() },
                with(scope) { offsetY.toPx() },
                colorInt,
            )
        }
        // The rectangle covers the full bounds from the origin, so the blur extends the shadow
        // outside them.
        canvas.drawRoundRect(
            0f,
            0f,
            scope.size.width,
            scope.size.height,
            with(scope) { cornerRadius.toPx() },
            with(scope) { cornerRadius.toPx() },
            paint,
        )
    }
}
