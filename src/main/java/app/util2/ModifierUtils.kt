package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.BoxTheme
import theme.ThemeColors

/** Compose styling helpers: the palette of the enclosing BoxTheme, read in the call form. */
object ModifierUtils {
    @Composable
    @ReadOnlyComposable
    fun colors(): ThemeColors = BoxTheme.colors
}

/** The palette's main text colour. */
fun ThemeColors.text(): Color = text

/** The palette's primary text colour. */
fun ThemeColors.textPrimary(): Color = textPrimary
