/*
 * Lays out the sign widget's settings rows inside a column: name and target-day rows, a
 * completed-days stepper with an optional today badge, and an interval-reset stepper. It holds no
 * state of its own; every value comes in as a parameter and every edit goes out through a
 * callback, so the caller must supply the new values for the change to show.
 */
package app.sign.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drink.DistanceViewModel
import app.ui.components.BluetoothSettingItems
import app.ui.components.SettingItem
import com.bradalor.birth.R
import theme.BoxTheme

@Composable
fun ColumnScope.SignWidgetSettingContent(
    nameText: String,
    onNameClick: () -> Unit,
    targetDay: Int,
    onDayClick: () -> Unit,
    completedCount: Int,
    onCompletedDaysChange: (Int) -> Unit,
    todayCompleted: Boolean,
    maxCount: Boolean,
    streakDays: Int,
    onStreakClick: () -> Unit,
    intervalDays: Int,
    onIntervalDaysChange: (Int) -> Unit,
) {
    BluetoothSettingItems.Item(
        modifier = Modifier.clickable(onClick = onNameClick),
        icon = R.drawable.ic_bluetooth_name,
        title = stringResource(R.string.title_name),
        text = nameText
    )

    BluetoothSettingItems.Item(
        modifier = Modifier.clickable(onClick = onDayClick),
        icon = R.drawable.ic_calendar_2,
        title = stringResource(R.string.target_day_setting),
        text = targetDay.toString()
    )

    SettingItem(
        titleRes = R.string.completed_days
    ) {
        // Horizontal scrolling lets the stepper and the badge overflow narrow screens instead of
        // being clipped.
        Row(
            modifier = Modifier
                .padding(PaddingValues(start = 20.dp))
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The range follows the target day, so targetDay 30 allows values 0 through 30, and
            // targetDay 0 leaves only 0.
            NumberStepper(
                modifier = Modifier.padding(start = 10.dp),
                value = completedCount,
                min = 0,
                max = targetDay,
                onValueChange = onCompletedDaysChange
            )
            Spacer(modifier = Modifier.width(15.dp))

            // The badge is drawn only once today is completed, and tapping it calls onStreakClick.
            if (todayCompleted) {
                Text(
                    text = stringResource(R.string.today_sign),
                    modifier = Modifier
                        .background(
                            color = if (maxCount && streakDays > 0) {
                                BoxTheme.colors.accent
                            } else {
                                BoxTheme.colors.secondary
                            },
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable(onClick = onStreakClick)
                        .padding(horizontal = 19.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }

    SettingItem(titleRes = R.string.interval_reset) {
        // Given a minimum of 1 and no maximum, unlike the completed-days stepper, which is capped
        // at targetDay.
        DistanceViewModel(
            value = intervalDays,
            min = 1,
            valueChange = onIntervalDaysChange
        )
    }
}
