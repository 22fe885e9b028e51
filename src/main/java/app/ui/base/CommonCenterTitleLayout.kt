package app.ui.base

import androidx.compose.runtime.Composable

/**
 * A page's top bar with the title centred: [actionButton] with [rightIcon] at the end and the back
 * arrow calling [onBackClick].
 */
@Composable
fun CommonCenterTitleLayout(
    title: String,
    rightIcon: @Composable () -> Unit = {},
    onBackClick: () -> Unit
) {
    actionButton(title = title, action = rightIcon, onBack = onBackClick)
}
