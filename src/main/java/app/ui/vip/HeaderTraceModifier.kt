/*
 * Composable hook that returns the given modifier unchanged, adding nothing.
 */
package app.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object HeaderTraceModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier = modifier
}
