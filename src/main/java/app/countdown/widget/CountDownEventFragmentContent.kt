/*
 * A composable that draws the count-down event list in a white column with rounded top corners,
 * with the list above an add-event button. Selection mode is always off here. The given header
 * callback is passed to the list as its listContent, and the footer callback goes to the add
 * button.
 */
package app.countdown.widget

import app.widget.data.CountDownEventDbData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.carcontrol.UiCallbackDispatcher

class CountDownEventFragmentContent(
    val items: List<CountDownEventDbData>,
    val selectedItems: List<CountDownEventDbData>,
    val itemContent: Function2<CountDownEventDbData, Int, Unit>,
    val headerContent: Function1<CountDownEventDbData, Unit>,
    val footerContent: Function1<Any?, Unit>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize().background(color = Color.White, shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
            verticalArrangement = Arrangement.Top,
        ) {
            // height(0.dp) with weight(1f) gives the list whatever height the button leaves, so a
            // long list cannot push the button off the bottom. The remembered dispatcher stays the
            // same instance across recompositions.
            eventList(
                modifier = Modifier.height(0.dp).weight(1f),
                items = items,
                selectMode = false,
                selectedItems = selectedItems,
                itemContent = itemContent,
                listContent = headerContent,
                footerContent = remember { UiCallbackDispatcher(24) },
            )
            addNewEventButton(modifier = Modifier.padding(bottom = 45.dp), content = footerContent)
        }
    }
}
