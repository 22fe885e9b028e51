/*
 * Draws one countdown event entry inside a ConstraintLayout. The entry is a rounded dark card
 * holding a date icon, the event title, an optional repeat-mode badge, the event date and a day
 * count, with a selection icon placed after the card. The day count comes from
 * daysFromToday(item); a negative value adds a suffix to the title and is displayed as its
 * absolute value. Tapping the card goes through WidgetBackgroundAction with action1 and action2.
 * Tapping the icon goes through CountDownSelectAction with action3, and the icon has a visible
 * size only while expanded is true.
 */
package app.countdown.widget

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.WidgetBackgroundAction
import app.ui.modifier.ModifierStyles
import app.widget.data.CountDownEventDbData
import app.errors.daysFromToday
import app.errors.isNegativeMode
import com.bradalor.birth.R
import kotlin.math.abs

/**
 * selected picks the checked or unchecked icon drawable, while expanded sizes the icon and sets
 * its end margin through IconConstraints; position is only passed on to the card's click handler.
 */
@Composable
fun EventItemContent(
    item: CountDownEventDbData,
    position: Int,
    selected: Boolean,
    expanded: Boolean,
    context: Context,
    action1: (Any?, Any?) -> Unit,
    action2: (Any?) -> Unit,
    action3: (Any?) -> Unit
) {
    ConstraintLayout {
        // The two references depend on each other: the card is constrained by ItemClickAction2
        // with iv, and the icon starts at row's end through IconConstraints.
        val (row, iv) = createRefs()
        Row(
            modifier = ModifierStyles.backgroundRounded(
                15,
                Modifier.constrainAs(row, ItemClickAction2(iv)),
                colorResource(R.color.color_424242)
            )
                .clickable(
                    onClick = WidgetBackgroundAction(
                        context,
                        item,
                        position,
                        action2,
                        action1
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // date icon
            Image(
                painter = painterResource(id = R.drawable.ic_date),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically),
            )

            // title and date
            Column(
                modifier = Modifier
                    .padding(start = 11.dp)
                    .padding(vertical = 14.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // title and repeat mode
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A negative day count means the date lies before today, so "过了" is passed to
                    // OooO00o_2.OooOOO along with the name; otherwise the second argument is
                    // empty.
                    val eventTitle = androidx.compose.material3.OooO00o_2.OooOOO(
                        item.eventName,
                        if (daysFromToday(item).toInt() < 0) "过了" else ""
                    )
                    Text(text = eventTitle, color = Color.White, fontSize = 14.sp)
                    // The repeat-mode badge, with its 1dp white rounded border, appears only when
                    // isNegativeMode() returns true.
                    if (item.isNegativeMode()) {
                        Text(
                            item.repeatMode,
                            color = Color.White,
                            fontSize = 10.sp,
                            modifier = ModifierStyles.borderRounded(
                                3,
                                Modifier.padding(start = 9.dp),
                                1.dp,
                                Color.White
                            ).padding(horizontal = 5.dp, vertical = 2.dp)
                        )
                    }
                }
                // date description
                Text(text = item.eventDate, color = Color.White.copy(alpha = 0.5f), fontSize = 11.sp)
            }

            // days count
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.White, fontSize = 24.sp)) {
                        // The sign is dropped here because a past date is already marked in the
                        // title; e.g. -3 and 3 both show as 3.
                        append(abs(daysFromToday(item).toInt()).toString())
                    }
                    withStyle(
                        SpanStyle(
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 11.sp
                        )
                    ) {
                        // The 天 unit label is drawn smaller and at half opacity after the number.
                        append("天")
                    }
                },
                modifier = Modifier.padding(end = 22.dp)
            )

        }

        // selection icon
        val selectIcon =
            if (selected) R.drawable.ic_event_selected else R.drawable.ic_event_unselected
        // When collapsed the icon is sized 0dp and IconConstraints adds no end margin; when
        // expanded it is 21dp with a 34dp end margin.
        Image(
            painter = painterResource(id = selectIcon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iv, IconConstraints(row, expanded))
                .size(if (expanded) 21.dp else 0.dp)
                .clickable(onClick = CountDownSelectAction(expanded, action3, item)::invoke),
            contentScale = ContentScale.FillBounds
        )
    }
}
