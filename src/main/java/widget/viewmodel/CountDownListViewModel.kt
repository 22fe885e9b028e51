package widget.viewmodel

import app.data.repository.WidgetRepository

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import app.data.store.PermissionDialogHelper
import app.widget.data.CountDownEventDbData
import app.widget5.WidgetRegistry

/**
 * Inserted events go to the top of the list, so list order runs from newest to oldest.
 */
class CountDownListViewModel : ViewModel() {
    @JvmField
    val countDownEvents = mutableStateListOf<CountDownEventDbData>()
    @JvmField
    val countDownEventsCopy = mutableStateListOf<CountDownEventDbData>()

    // The selection screen (CountDownEventActivity) reads the same two lists under its own names:
    // selectedItems = the picked events (countDownEventsCopy), options = all events (countDownEvents).
    @JvmField
    val selectedItems = countDownEventsCopy
    @JvmField
    val options = countDownEvents

    /** The picks by event id (SelectedCountDownLoader preselects the ids the widget sent). */
    @JvmField
    val selectedIds = SelectedEventIds(countDownEventsCopy, countDownEvents)

    /** All events, filled by SelectedCountDownLoader after the ids; waiting ids are picked then. */
    @JvmField
    val displayItems = SelectionEvents(countDownEvents, selectedIds)

    /** The listed events by position (the delete callbacks read an event before deleting it). */
    val items: List<CountDownEventDbData> get() = countDownEvents

    fun deleteItem(index: Int) = deleteEvent(index)

    fun addEvent(countDownEventDbData: CountDownEventDbData) {
        val id = WidgetRepository.getInstance().db.countDownEventDao().insert(countDownEventDbData).toInt()
        // The copy carries the database-assigned id, so later delete and update calls reach this
        // stored row.
        countDownEvents.add(0, countDownEventDbData.copy(id = id))
    }

    fun deleteEvent(index: Int) {
        val data = countDownEvents.removeAt(index)

        WidgetRepository.getInstance().db.countDownEventDao().delete(data)
        // Widgets are refreshed after the row changes.
        WidgetRegistry.requestCountdownWidgets()
    }

    fun updateEvent(index: Int, countDownEventDbData: CountDownEventDbData) {
        countDownEvents[index] = countDownEventDbData

        WidgetRepository.getInstance().db.countDownEventDao().update(countDownEventDbData)
        WidgetRegistry.requestCountdownWidgets()
    }
}
