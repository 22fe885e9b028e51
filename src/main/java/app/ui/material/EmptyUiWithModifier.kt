package app.ui.material

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [EmptyUI] placed by the caller's [modifier] (e.g. aligned inside a parent Box). */
@Composable
@JvmName("emptyUiWithModifier")
fun EmptyUI(
    modifier: Modifier,
    onRetry: () -> Unit,
) {
    Box(modifier = modifier) {
        EmptyUI(onRetry)
    }
}
