/*
 * Supplies a reusable Compose modifier that paints a four-stop left-to-right gradient behind
 * content, clipped to a shape rounded only at the top corners, and returns the caller's modifier
 * with that background appended.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object GradientBackgroundModifier : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val gradientColors = listOf(
            Color(0xFF404258),
            Color(0xFF474E68),
            Color(0xFF50577A),
            Color(0xFF6B728E)
        )
        return modifier.background(
            brush = Brush.horizontalGradient(colors = gradientColors),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        )
    }
}
