/*
 * Composable that draws an empty Box, so nothing visible appears.
 */
package app.debug2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

internal object EmptyBoxContent {
    @Composable
    operator fun invoke() {
        Box(content = {})
    }
}
