/*
 * Builds the modifier for a legacy button style during composition. It passes the input modifier
 * and 12f to CommonUtils.clipRoundedCornersInGroup and reads ThemeColors from the LocalThemeColors
 * composition local. It then adds the theme background, full width and a 52 dp height. Trace start
 * and end calls are paired, with the inner pair wrapping only the colour read.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.CommonUtils
import theme.ThemeColorsKey.LocalColors as LocalThemeColors
import theme.ThemeColors

object LegacyButtonStyleModifier : Function3<Modifier, Composer, Int, Modifier> {


    @OptIn(InternalComposeApi::class)
    override fun invoke(m: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-365973036)
        if (isTraceInProgress()) {
            traceEventStart(
                -365973036,
                changed,
                -1,
                "io.belvinor.android.box.ui.compose.components.legacyButtonStyle.<anonymous> (Submit.kt:554)"
            )
        }
        val clipped = CommonUtils.clipRoundedCornersInGroup(12f, m, composer, -943207085)
        if (isTraceInProgress()) {
            traceEventStart(
                -943207085,
                6,
                -1,
                "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)"
            )
        }
        val colors: ThemeColors = composer.consume(LocalThemeColors)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        // The background is added after the clip, so it is painted inside the clipped shape.
        val modifier = clipped.background(colors.background)
            .fillMaxWidth()
            .height(52.dp)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the group opened at the start of invoke; starts and ends must balance for the
        // composer to track its slots.
        composer.endReplaceableGroup()
        return modifier
    }
}
