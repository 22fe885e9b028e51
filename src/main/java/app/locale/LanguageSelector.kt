/*
 * Shows language options as a vertical list of selectable buttons, each holding a flag and a
 * label. Every row gets the same side padding, worked out from the widest measured text, so the
 * flag-and-label block stays in the same column in every row. A click reports both the row index
 * and its option.
 */
package app.locale

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class LanguageSelector(
    val texts: List<String>,
    val textStyle: TextStyle,
    val density: Density,
    val options: List<LanguageOption>,
    val onOptionClick: (Int, LanguageOption) -> Unit,
    val selectedIndex: Int
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        val measurer = rememberTextMeasurer()
        // The widths are measured from texts, not from the option names that are shown, so texts
        // should hold the same strings. The result is recomputed only when the measurer, texts or
        // style changes, and an empty list gives 0.
        val maxTextWidth = remember(measurer, texts, textStyle) {
            texts.maxOfOrNull { measurer.measure(AnnotatedString(it), textStyle).size.width } ?: 0
        }

        val flagSize = DpSize(37.dp, 25.dp)
        val contentSpacing = 20.dp
        // This is in pixels to match the constraints and measured widths. At density 2 it is
        // (37+20)×2 = 114px.
        val spaceForFlag = with(density) { (flagSize.width + contentSpacing).roundToPx() }
        // For example, 1080 − 300 − 114 = 666px, which becomes 333dp and then 166.5dp per side. A
        // negative value, when the content is wider than the available width, becomes zero
        // padding.
        val spaceForText = constraints.maxWidth - maxTextWidth - spaceForFlag
        // Leftover width is split evenly on both sides so the widest entry ends up centered
        val spaceForCentering = with(density) { (spaceForText.coerceAtLeast(0)).toDp() } / 2

        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // No row is marked selected if selectedIndex matches no index.
            options.forEachIndexed { index, option ->
                SelectableButton(
                    modifier = Modifier.clickable { onOptionClick(index, option) },
                    selected = selectedIndex == index
                ) {
                    Spacer(Modifier.width(spaceForCentering))

                    Image(
                        painter = painterResource(option.flag),
                        contentDescription = "Flag",
                        modifier = Modifier.size(flagSize)
                    )

                    Spacer(Modifier.width(contentSpacing))

                    Text(
                        text = stringResource(option.name),
                        style = textStyle,
                    )

                    Spacer(Modifier.width(spaceForCentering))
                }
            }
        }
    }
}
