package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Extension forms of CommonUtils' rounded-corner helpers (radius in dp), as the Compose screens call them.

fun Modifier.clipRoundedCorners(radius: Number): Modifier =
    clip(RoundedCornerShape(radius.toFloat().dp))

fun Modifier.backgroundRounded(radius: Number, color: Color): Modifier =
    background(color, RoundedCornerShape(radius.toFloat().dp))

fun Modifier.borderRounded(radius: Number, lineWidth: Dp, color: Color): Modifier =
    border(lineWidth, color, RoundedCornerShape(radius.toFloat().dp))

@Composable
fun spacerHeight(height: Number, modifier: Modifier = Modifier) {
    Spacer(modifier.height(height.toFloat().dp))
}
