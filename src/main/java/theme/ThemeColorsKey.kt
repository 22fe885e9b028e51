/*
 * Provides a ThemeColors palette to composable content through a composition local. Two palettes
 * are built when the object is first used. ProvideTheme picks one of them by ThemeMode, while
 * ProvideColors accepts any palette. Both wrap content in CompositionLocalProvider, so descendants
 * read the palette from LocalColors, and content with no provider above it gets the light palette.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

object ThemeColorsKey {
    //光模式
    private val LightColors = ThemeColors(
        // 按槽位顺序赋值
        colorSlot01 = BitmapTransform.SlotColor01,
        colorSlot02 = BitmapTransform.SlotColor02,
        colorSlot03 = BitmapTransform.SlotColor03,
        colorSlot04 = BitmapTransform.SlotColor04,
        colorSlot05 = BitmapTransform.SlotColor05,
        colorSlot06 = BitmapTransform.SlotColor06,
        colorSlot07 = BitmapTransform.SlotColor07,
        colorSlot08 = BitmapTransform.SlotColor08,
        colorSlot09 = BitmapTransform.SlotColor09,
        colorSlot10 = BitmapTransform.SlotColor10,
        colorSlot11 = BitmapTransform.SlotColor11,
        colorSlot12 = BitmapTransform.SlotColor12,
        colorSlot13 = BitmapTransform.SlotColor13,
        colorSlot14 = BitmapTransform.SlotColor14,
        colorSlot15 = BitmapTransform.SlotColor15,
        colorSlot16 = BitmapTransform.SlotColor16,
        colorSlot17 = BitmapTransform.SlotColor17,
        colorSlot18 = BitmapTransform.SlotColor18,
        colorSlot19 = BitmapTransform.SlotColor19,
        colorSlot20 = BitmapTransform.SlotColor20,
        colorSlot21 = BitmapTransform.SlotColor21,
    )
    //暗模式
    private val DarkColors = ThemeColors(
        colorSlot01 = BitmapTransform.SlotColor01,
        colorSlot02 = BitmapTransform.SlotColor02,
        colorSlot03 = BitmapTransform.SlotColor03,
        colorSlot04 = BitmapTransform.SlotColor04,
        colorSlot05 = BitmapTransform.SlotColor05,
        colorSlot06 = BitmapTransform.SlotColor06,
        colorSlot07 = BitmapTransform.SlotColor07,
        colorSlot08 = BitmapTransform.SlotColor08,
        colorSlot09 = BitmapTransform.SlotColor09,
        colorSlot10 = BitmapTransform.SlotColor10,
        colorSlot11 = BitmapTransform.SlotColor11,
        colorSlot12 = BitmapTransform.SlotColor12,
        colorSlot13 = BitmapTransform.SlotColor13,
        colorSlot14 = BitmapTransform.SlotColor14,
        colorSlot15 = BitmapTransform.SlotColor15,
        colorSlot16 = BitmapTransform.SlotColor16,
        colorSlot17 = BitmapTransform.SlotColor17,
        colorSlot18 = BitmapTransform.SlotColor18,
        colorSlot19 = BitmapTransform.SlotColor19,
        colorSlot20 = BitmapTransform.SlotColor20,
        colorSlot21 = BitmapTransform.SlotColor21,
    )


    /**
     * compositionLocalOf tracks reads, so when a provider supplies a different palette only
     * composables that read LocalColors.current recompose. JvmField exposes it to Java as a plain
     * static field.
     */
    @JvmField
    val LocalColors = compositionLocalOf<ThemeColors>(){
        LightColors
    }

    @Composable
    fun ProvideTheme(theme: ThemeMode, content: @Composable () -> Unit) {
        // The when is an expression and must cover every ThemeMode value, so a new mode needs a
        // branch here before this compiles.
        val colors = when(theme) {
            ThemeMode.Light -> LightColors
            ThemeMode.Dark -> DarkColors
        }

        // Providers nest, and the innermost one above a reader wins, so ProvideColors inside
        // ProvideTheme overrides the mode palette for its content.
        CompositionLocalProvider(
            LocalColors provides colors,
            content = content
        )
    }

    /** Provides [colors] to [content] through [LocalColors]. */
    @JvmStatic
    @Composable
    fun ProvideColors(colors: ThemeColors, content: @Composable () -> Unit) {
        // Works the same way as ProvideTheme but takes a caller-built palette, which need not be
        // either of the two built here.
        CompositionLocalProvider(LocalColors provides colors, content = content)
    }
}
