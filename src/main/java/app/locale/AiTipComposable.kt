/*
 * Shows the tip given at construction as centred, light, 12sp text that fills its space, but only
 * when the argument passed at invocation is non-null; otherwise it emits an empty spacer.
 */
package app.locale

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import theme.ThemeColorsKey.LocalColors as LocalBoxColors

class AiTipComposable(
    val tip: String?,
) {
    @Composable
    operator fun invoke(ai: String?) {
            // The ai argument only decides whether anything is shown; its own text is never
            // displayed.
            if (ai != null) {
                val modifier = Modifier.fillMaxSize()
                // A null tip still draws the text composable, just with empty text.
                val text = tip ?: ""
                val fontSize = 12.sp
                // The colour comes from the theme's composition local, so it follows whatever
                // colours the surrounding tree provides.
                val colors = LocalBoxColors.current
                Text(
                    text,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colors.textColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W300,
                        lineHeight = 16.8.sp,
                    ),
                )
            } else {
                Spacer(Modifier)
            }
    }
}
