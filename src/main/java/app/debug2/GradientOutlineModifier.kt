/*
 * Outlines content with a 1 dp border whose gradient runs top to bottom from an opaque color to
 * the same RGB at near-zero alpha, so the edge shows at the top and fades toward the bottom, with
 * corners rounded by 12 dp.
 */
package app.debug2

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object GradientOutlineModifier : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.border(
            width = 1.dp,
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFF474E68),
                    // alpha is 1 of 255, so the gradient fades out almost completely
                    Color(71, 78, 104, 1)
                )
            ),
            shape = RoundedCornerShape(12.dp)
        )
    }
}
