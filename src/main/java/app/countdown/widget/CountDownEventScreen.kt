/*
 * A full-screen composable for the user's count-down events, laid out below the status bar. It
 * shows a titled back bar, the event list, an add-event button and, in select mode only, a confirm
 * button. selectMode picks the title string, is passed on to the list and sets the bottom padding
 * of the add button.
 */
package app.countdown.widget

import app.widget.data.CountDownEventDbData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.base.actionButton
import com.bradalor.birth.R

class CountDownEventScreen(
    val selectMode: Boolean,
    val onBack: Function0<Unit>,
    val items: List<CountDownEventDbData>,
    val selectedItems: List<CountDownEventDbData>,
    val itemContent: Function2<CountDownEventDbData, Int, Unit>,
    val listContent: Function1<CountDownEventDbData, Unit>,
    val footerContent: Function1<CountDownEventDbData, Unit>,
    val bottomContent: Function1<Any?, Unit>,
    val bottomButton: Function0<Unit>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.statusBarsPadding().fillMaxSize().background(Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            actionButton(stringResource(if (selectMode) R.string.select_count_down_event else R.string.my_count_down_event), onBack = onBack)
            // A zero height with weight 1 gives the list the column's remaining space, which keeps
            // the buttons pinned beneath it.
            eventList(
                modifier = Modifier.height(0.dp).weight(1f),
                items = items,
                selectMode = selectMode,
                selectedItems = selectedItems,
                itemContent = itemContent,
                listContent = listContent,
                footerContent = footerContent,
            )
            // With selectMode on, this padding shrinks from 45dp to 14dp, because the confirm
            // button below then carries the 45dp bottom gap.
            addNewEventButton(modifier = Modifier.padding(bottom = if (selectMode) 14.dp else 45.dp), content = bottomContent)
            if (selectMode) {
                confirmButton(modifier = Modifier.padding(bottom = 45.dp), onClick = bottomButton)
            }
        }
    }
}
