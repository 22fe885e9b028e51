/*
 * Compose helpers. BoxCompose provides a no-op indication and the owner as analytics tracker, then
 * wraps content in BoxTheme. The ComposableLambda overload forwards to it by invoking the lambda
 * with the current composer. advancedShadow draws a ShadowDrawer behind content, and dpToTextUnit
 * turns an Int of dp into sp using the current density.
 */
package app.ui.base

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.enums.AnalyticsEvents
import app.track.WidgetInfoProvider
import theme.BoxTheme

@Composable
fun BoxCompose(owner: WidgetInfoProvider, content: @Composable () -> Unit) {
    // Both locals apply to everything composed inside content, so nested clickables read the empty
    // indication and the owner as tracker.
    CompositionLocalProvider(
        LocalIndication provides EmptyIndication.INSTANCE,
        AnalyticsEvents.LocalAnalyticsTracker provides owner,
    ) {
        BoxTheme(null) { content() }
    }
}

/**
 * [BoxCompose] for Java callers that pass the lambda made by ComposableLambdaKt.composableLambda.
 */
@Composable
fun BoxCompose(owner: WidgetInfoProvider, content: ComposableLambda) {
    // Passes 0 as the changed flags, so the lambda does not skip based on its earlier inputs.
    BoxCompose(owner) { content.invoke(currentComposer, 0) }
}

fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp,
): Modifier {
    // Zero offsets centre the shadow under the shape, so it spreads evenly on all sides by the
    // blur radius.
    val shadow = ShadowDrawer(color, alpha, blurRadius, 0.dp, 0.dp, cornerRadius)
    return this then Modifier.drawBehind(shadow)
}

val Int.dpToTextUnit: TextUnit
    /**
     * The result keeps the text at the given dp size whatever the font scale; at fontScale 1.0, 16
     * gives 16.sp.
     */
    @Composable
    get() = LocalDensity.current.run { this@dpToTextUnit.dp.toSp() }
