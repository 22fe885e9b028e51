package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.navigation.backgroundRounded as roundedBackground
import app.navigation.borderRounded as roundedBorder

/** The rounded background / border modifiers of app.navigation in the call form radius, modifier, .... */
object ModifierStyles {
    @JvmStatic
    fun backgroundRounded(radius: Number, modifier: Modifier, color: Color): Modifier =
        modifier.roundedBackground(radius, color)

    @JvmStatic
    fun borderRounded(radius: Number, modifier: Modifier, lineWidth: Dp, color: Color): Modifier =
        modifier.roundedBorder(radius, lineWidth, color)
}
