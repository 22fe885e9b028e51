/*
 * Draws a horizontal row of small dot indicators with one index highlighted. CommonIndicatorGroup
 * repeats DefaultIndicator count times with 5 dp gaps. It marks a dot as selected only when its
 * index equals selectedIndex.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.BoxTheme

@Composable
fun CommonIndicatorGroup(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    count: Int,
) {
    Row(modifier = modifier.wrapContentSize(), horizontalArrangement = Arrangement.Start) {
        repeat(count) {
            // A gap goes before every dot but the first, so count 3 draws dot, gap, dot, gap, dot.
            // A selectedIndex outside 0 until count highlights nothing.
            if (it != 0) {
                Spacer(modifier = Modifier.width(5.dp))
            }
            DefaultIndicator(selected = it == selectedIndex)
        }
    }
}

@Composable
fun DefaultIndicator(
    modifier: Modifier = Modifier,
    selected: Boolean
) {
    // The dot is a 5 dp Spacer with a circular background, coloured from the theme by selection
    // state.
    Spacer(
        modifier.size(5.dp).background(
            if (selected) BoxTheme.colors.selectedColor else BoxTheme.colors.unselectedColor,
            CircleShape
        )
    )
}
