/*
 * Builds a CountDownEventDbData from the edited name, date and repeat mode, passes it with
 * reminderId to onSave, then dismisses the sheet.
 */
package app.setup

import app.dialog.BottomSheetPanel
import app.widget.data.CountDownEventDbData

internal class RecurringEventHandler(
    private val repeating: Boolean,
    private val onSave: (CountDownEventDbData, Int?) -> Unit,
    private val title: String,
    private val reminderId: Int?,
    private val event: CountDownEventDbData?,
    private val callback: BottomSheetPanel
) : (String, String, String) -> Unit {

    override fun invoke(eventName: String, eventDate: String, repeatMode: String) {
        // When repeating is true, a new record is built with first argument 0 and the stored
        // title. Otherwise the existing event is copied with the three fields replaced, and a null
        // event makes !! throw before the dismissal.
        if (repeating) {
            onSave(
                CountDownEventDbData(0, eventName, eventDate, repeatMode, title),
                reminderId
            )
        } else {
            onSave(
                event!!.copy(eventName = eventName, eventDate = eventDate, repeatMode = repeatMode),
                reminderId
            )
        }
        callback.dismiss()
    }
}
