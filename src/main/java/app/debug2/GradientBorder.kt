package app.debug2

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/** The 2.5dp rounded gradient border of [GradientBorderModifier], colours left to right. */
fun Modifier.gradientBorder(colors: List<Color>): Modifier =
    composed { GradientBorderModifier(colors)(this) }
