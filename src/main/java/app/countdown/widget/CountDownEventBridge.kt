package app.countdown.widget

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.navigation.clipRoundedCorners
import app.util2.AppUtils
import app.widget.data.CountDownEventDbData
import app.widget4.DialogUtils
import com.bradalor.birth.R

// What the event list (CountDownEventKt: EventItem, AddNewEventButton) reads from an event and the
// event dialogs, in the tree's event model: an event is a name, a date ("yyyy-MM-dd" as the edit
// dialog writes it), a repeat label and one of two count modes - "mode_negative" (days left until
// the date) or "mode_positive" (days since the date).

/**
 * The kinds of event AddNewEventButton offers. Counting down to a date, an anniversary and a
 * birthday are all counted towards their (next) date - the edit dialog's negative mode, with its
 * repeat row; the days spent are counted since the date - the positive mode.
 */
object EventModeDialogItem {
    const val CountdownToDate = 0
    const val Anniversary = 1
    const val DaysSpent = 2
    const val Birthday = 3
}

/**
 * The add-event dialog chain: the mode dialog (view_dialog_edit_event_mode, its "count down" and
 * "days since" rows - all of [types] fall into one of these two), then the edit dialog for the
 * chosen mode. [onEventEditComplete] gets the new event (id 0, name, date, repeat label, mode) and
 * a null position, as PermissionDialogHelper.showEditEvent reports a published event.
 */
@Suppress("UNUSED_PARAMETER")
fun DialogUtils.showEventModeDialog(
    types: List<Int>,
    context: Context,
    onEventEditComplete: (Any?, Any?) -> Unit
) {
    BoxInputRecomposer(context, onEventEditComplete, 0).invoke()
}

/** The colours of an event's tile. */
class EventTileColor(val backgroundColor: Color)

/** Every event is drawn on the tree's event colour (the list row's color_424242). */
@Composable
fun CountDownEventDbData.getColor(): EventTileColor = EventTileColor(colorResource(R.color.color_424242))

/** The event icon of the tree's list rows. */
fun CountDownEventDbData.getDrawableId(): Int = R.drawable.ic_date

/** The event's name. */
val CountDownEventDbData.name: String get() = eventName

/** The target date as the list rows show it: the stored date text. */
fun CountDownEventDbData.getFormatTargetDate(): String = eventDate

/** The card look of the list's rows and buttons: 12dp rounded corners on the card background. */
@Composable
fun Modifier.clipToCardBackground(): Modifier =
    clipRoundedCorners(12).background(AppUtils.getBoxColors().cardBackground)
