package app.ui.base

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The shadow of [advancedShadow] moved down by [shapeYOffset] (the fish-work countdown panel casts
 * it below itself). Without a given [blurRadius] the shadow is blurred as far as it is moved down
 * (a blur of 0 would make the platform drop the shadow layer).
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = Dp.Unspecified,
    shapeYOffset: Dp,
): Modifier {
    val blur = if (blurRadius == Dp.Unspecified) shapeYOffset else blurRadius
    return this then Modifier.drawBehind(ShadowDrawer(color, alpha, blur, 0.dp, shapeYOffset, cornerRadius))
}
