/*
 * Compose pieces for an event list screen: a box that starts adding an event, a confirm bar, one
 * row per event, and the list that stacks those rows. EventList hands each CountDownEventDbData to
 * EventItem, keyed by its id. That id is also the row's tag, so tap callbacks report event ids
 * rather than list positions. Most text and card colors are read from AppUtils.getBoxColors()
 * during composition. None of these composables keeps state of its own; callbacks are passed
 * straight through to the caller.
 */
@file:JvmName("CountDownEventKt")

package app.countdown.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.util2.AppUtils
import app.widget.data.CountDownEventDbData
import app.navigation.clipRoundedCorners
import app.widget4.DialogUtils
import com.bradalor.birth.R

/**
 * Tapping the box opens the event-mode dialog, and only the event saved after it reaches onAdd.
 */
@Composable
@JvmName("addNewEventButton")
fun AddNewEventButton(modifier: Modifier, onAdd: (Any?) -> Unit) {
    // Read here, during composition, because the click lambda runs outside composition, where
    // LocalContext cannot be read; the captured context is what the dialog is shown with.
    val activityContext = LocalContext.current
    // Called by the event dialogs with the new event and its (null) position
    val onModeSelected: (Any?, Any?) -> Unit = { event, _ ->
        onAdd(event)
    }
    // Modifier order matters here. Padding comes before fillMaxWidth and height, so the 56dp card
    // is inset 20dp on each side. Clipping comes before background and clickable, so the fill and
    // the touch feedback stay inside the rounded corners.
    Box(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(56.dp)
            .clipRoundedCorners(12)
            .background(AppUtils.getBoxColors().cardBackground)
            .clickable {
                // This list is rebuilt on every tap; the dialog offers these kinds as its two
                // count modes (see showEventModeDialog).
                val types = arrayListOf<Int>(
                    EventModeDialogItem.CountdownToDate,
                    EventModeDialogItem.Anniversary,
                    EventModeDialogItem.DaysSpent,
                    EventModeDialogItem.Birthday
                )
                DialogUtils.showEventModeDialog(types, activityContext, onModeSelected)
            }
    ) {
        // The icon and label run start to end, and the Row as a whole is centered in the card.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_add_event),
                contentDescription = null,
            )
            Text(
                text = "添加新的事件",
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 14.dp),
                color = AppUtils.getBoxColors().textPrimary
            )
        }
    }
}

/**
 * Clickable and background follow the clip, so the whole rounded 52dp-high box takes taps and is
 * filled. The 14dp vertical padding comes last and only insets the text, leaving 52 - 2×14 = 24dp
 * for the 16sp line.
 */
@Composable
fun ConfirmButton(modifier: Modifier, onConfirm: () -> Unit) {
    Text(
        text = stringResource(id = R.string.dialog_confirm_text),
        fontSize = 16.sp,
        modifier = modifier
            .padding(horizontal = 20.dp)
            .height(52.dp)
            .fillMaxWidth()
            .clipRoundedCorners(12)
            .clickable {
                onConfirm()
            }
            .background(AppUtils.getBoxColors().buttonBackground)
            .padding(vertical = 14.dp),
        textAlign = TextAlign.Center,
        color = AppUtils.getBoxColors().textPrimary
    )
}

/**
 * Lays out one event as a 42dp icon tile with a clickable text block placed after it; a tap on the
 * text block sends tag, not the item, to onClick.
 */
@Composable
@JvmName("eventItem")
fun EventItem(
    item: CountDownEventDbData,
    tag: Int,
    needShowDeleteIcon: Boolean,
    needExpanded: Boolean,
    onClick: (Int) -> Unit,
    onUpdate: (CountDownEventDbData, Int) -> Unit,
    onDelete: (Int) -> Unit

) {
    val activityContext = LocalContext.current
    val itemModifier = Modifier.fillMaxWidth()

    ConstraintLayout(modifier = itemModifier) {
        val (titleText, imageIconBox) = createRefs()
        // The 13dp end padding is applied before the 42dp size and background, so the colored
        // square is 42dp wide inside a 55dp-wide slot, leaving a 13dp gap before the text.
        Row(modifier = Modifier
            .constrainAs(imageIconBox) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .padding(end = 13.dp)
            .clipRoundedCorners(12)
            .height(42.dp)
            .width(42.dp)
            .background(color = item.getColor().backgroundColor),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Padding on the start, top and bottom only leaves the drawable at most 38dp of width
            // and 34dp of height inside the tile, and Fit scales it to keep its aspect ratio.
            Image(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
                    .wrapContentWidth(),
                painter = painterResource(id = item.getDrawableId()),
                contentDescription = "image",
                contentScale = ContentScale.Fit
            )
        }
        // Clickable sits between the outer 2dp end padding and the inner 12/14dp padding, so the
        // whole card, including the space around the text, reacts to taps.
        Column(
            modifier = Modifier
                .constrainAs(titleText) {
                    top.linkTo(parent.top)
                    start.linkTo(imageIconBox.end)
                    width = Dimension.fillToConstraints
                }
                .padding(end = 2.dp)
                .clipToCardBackground()
                .clickable {
                    onClick(tag)
                }
                .padding(horizontal = 12.dp, vertical = 14.dp)
                .fillMaxWidth()
        ) {
            Row() {
                Column(modifier = Modifier.Companion) {
                    // Long names are cut to one line with an ellipsis so they cannot make the row
                    // taller.
                    Text(
                        text = item.name,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppUtils.getBoxColors().textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Text(
                        text = item.getFormatTargetDate(),
                        fontSize = 12.sp,
                        color = AppUtils.getBoxColors().textSecondary,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 5.dp)
                    )
                }
            }
        }
    }
}

/**
 * Builds one EventItem per entry in data, lazily, each followed by a 12dp spacer;
 * needShowDeleteIcon is true for a row whose id appears in selected.
 */
@Composable
@JvmName("eventList")
fun EventList(
    modifier: Modifier,
    selected: List<Int>,
    needExpanded: Boolean,
    data: List<CountDownEventDbData>,
    onUpdate: (CountDownEventDbData, Int) -> Unit,
    onDelete: (Int) -> Unit,
    onClick: (Int) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        LazyColumn {
            // Keying by id keeps each row's composed state with its event when data is reordered
            // or changes size, so ids must be unique, because LazyColumn rejects duplicate keys.
            items(items = data, key = {
                it.id
            }) {
                EventItem(
                    item = it,
                    needShowDeleteIcon = selected.contains(it.id),
                    tag = it.id,
                    needExpanded = needExpanded,
                    onClick = onClick,
                    onUpdate = onUpdate,
                    onDelete = onDelete
                )
                // The spacer follows every item, including the last, so the list ends with 12dp of
                // blank space.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
