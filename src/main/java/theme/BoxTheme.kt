package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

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

/** [BoxTheme] for Java callers that pass the lambda made by ComposableLambdaKt.composableLambda. */
@Composable
fun BoxTheme(mode: ThemeMode?, content: ComposableLambda) {
    BoxTheme(mode) { content.invoke(currentComposer, 0) }
}
