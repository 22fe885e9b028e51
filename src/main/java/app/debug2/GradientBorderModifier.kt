/*
 * Wraps content in a 2.5 dp border drawn with a horizontal gradient of the colors given at
 * construction, running left to right in list order, with all corners rounded by 14 dp.
 */
package app.debug2

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class GradientBorderModifier(private val colors: List<Color>) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.border(
            width = 2.5.dp,
            brush = Brush.horizontalGradient(colors),
            shape = RoundedCornerShape(14.dp)
        )
    }
}
