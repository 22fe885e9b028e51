/*
 * Shows a selector item's label as one centered line of 12 sp text in the theme's primary text
 * color, with an ellipsis when it is too long. Selection changes only the padding: 5 dp horizontal
 * and 9 dp vertical when selected, 10 dp and 14 dp otherwise.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColorsKey

class TextSelectorItemContent(
    private val selected: Boolean,
    private val label: String
) {

    /**
     * The text color comes from the theme's composition local, so it follows whatever colors are
     * provided above this composable.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // 选中时的padding比未选中时小一些
        Text(
            modifier = Modifier.padding(
                horizontal = if (selected) 5.dp else 10.dp,
                vertical = if (selected) 9.dp else 14.dp
            ).align(alignment = Alignment.Center),
            text = label,
            style = TextStyle(color = ThemeColorsKey.LocalColors.current.primaryText, fontSize = 12.sp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
