package app.birth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The title above a row of style options, as a top-level call (see [CommonComposables.SectionTitle]). */
@Composable
fun SectionTitle(modifier: Modifier = Modifier, text: String) {
    CommonComposables.SectionTitle(text = text, modifier = modifier)
}

/**
 * One tile of a style row: [content] drawn in a box the caller's [modifier] sizes and borders
 * (selected or not); a tap calls [onClick].
 */
@Composable
fun SelectableItem(modifier: Modifier, content: @Composable () -> Unit, onClick: () -> Unit) {
    Box(modifier = modifier.clickable { onClick() }) {
        content()
    }
}
