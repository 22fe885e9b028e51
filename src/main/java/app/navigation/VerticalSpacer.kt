package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A spacer [height] dp tall (spacerHeight in the name the Compose screens call it by). */
@Composable
fun VerticalSpacer(height: Number, modifier: Modifier = Modifier) {
    spacerHeight(height, modifier)
}
