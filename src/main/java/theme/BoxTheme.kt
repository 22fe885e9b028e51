package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Gives the screens the palette provided by the nearest BoxTheme. */
object BoxTheme {
    val colors: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = ThemeColorsKey.LocalColors.current
}

/** Wraps [content] in the box palette; a null [mode] means the light palette. */
@Composable
fun BoxTheme(mode: ThemeMode?, content: @Composable () -> Unit) {
    ThemeColorsKey.ProvideTheme(mode ?: ThemeMode.Light, content)
}
