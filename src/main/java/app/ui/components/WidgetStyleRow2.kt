/*
 * Lays out widget style options as a horizontally scrolling row with 10 dp between items. The item
 * content comes from WidgetStyleRow, built from the same widgets, selectedColor, onSelect and
 * selectedIndex. The class implements a composable function type, so an instance can be passed
 * wherever composable content is expected.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.DpSize

class WidgetStyleRow2(
    private val widgets: List<IntBooleanHolder>,
    private val selectedColor: DpSize,
    private val onSelect: (Int) -> Unit,
    private val selectedIndex: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The same 20 dp value pads both the list itself and its content, so at the scroll start
        // the first item sits 40 dp from the parent's start edge.
        val padding = PaddingValues(horizontal = 20.dp)
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(padding),
            contentPadding = padding,
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
            content = WidgetStyleRow(widgets, selectedColor, onSelect, selectedIndex)
        )
    }
}
