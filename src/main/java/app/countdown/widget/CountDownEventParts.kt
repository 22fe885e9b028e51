package app.countdown.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widget.data.CountDownEventDbData

// The count-down event screens (CountDownEventScreen, CountDownEventFragmentContent) call the list
// and its buttons in these forms; they hand on to EventList, AddNewEventButton and ConfirmButton.
// Both screens pass the selected events as `items` and all events as `selectedItems` (the order
// their callers use); a row's delete and click callbacks receive the row's tag, its event id.

@Suppress("UNCHECKED_CAST")
@Composable
internal fun eventList(
    modifier: Modifier,
    items: List<CountDownEventDbData>,
    selectMode: Boolean,
    selectedItems: List<CountDownEventDbData>,
    itemContent: (CountDownEventDbData, Int) -> Unit,
    listContent: Function1<*, *>,
    footerContent: Function1<*, *>,
) {
    EventList(
        modifier = modifier,
        selected = items.map { it.id },
        needExpanded = selectMode,
        data = selectedItems,
        onUpdate = itemContent,
        onDelete = { tag -> (listContent as (Any?) -> Any?).invoke(tag) },
        onClick = { tag -> (footerContent as (Any?) -> Any?).invoke(tag) },
    )
}

@Composable
internal fun addNewEventButton(modifier: Modifier, content: (Any?) -> Unit) {
    AddNewEventButton(modifier = modifier, onAdd = { mode -> content(mode) })
}

@Composable
internal fun confirmButton(modifier: Modifier, onClick: () -> Unit) {
    ConfirmButton(modifier = modifier, onConfirm = onClick)
}
