package app.garnonix

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.navigation.CommonUtils
import app.navigation.backgroundRounded as roundedBackground
import app.navigation.borderRounded as roundedBorder

// The rounded modifiers in the call form the folder setting composable uses: Compose colours and a
// Dp border width (CommonUtils' own forms take packed Long colours and a Float width).

internal fun CommonUtils.backgroundRounded(radius: Float, modifier: Modifier, color: Color): Modifier =
    modifier.roundedBackground(radius, color)

internal fun CommonUtils.borderRounded(radius: Float, modifier: Modifier, width: Dp, borderColor: Color): Modifier =
    modifier.roundedBorder(radius, width, borderColor)
