package app.sign.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * The sign widget's setting rows under the names SignWidgetSetting passes: title and target day
 * (each opening its editor), the signed-days stepper, the "sign today" pill (shown for a widget
 * being edited, highlighted once today is signed and the total is positive) and the repeat mode.
 */
@Composable
fun ColumnScope.SignEditBox(
    onEditTitle: () -> Unit,
    widgetTitle: String,
    targetDay: Int,
    onEditTarget: () -> Unit,
    signedCount: Int,
    onSignedChange: (Int) -> Unit,
    customTitle: Boolean,
    signed: Boolean,
    signedTotal: Int,
    onSigned: () -> Unit,
    repeatMode: Int,
    onRepeatModeChange: (Int) -> Unit,
) {
    SignWidgetSettingContent(
        nameText = widgetTitle,
        onNameClick = onEditTitle,
        targetDay = targetDay,
        onDayClick = onEditTarget,
        completedCount = signedCount,
        onCompletedDaysChange = onSignedChange,
        todayCompleted = customTitle,
        maxCount = signed,
        streakDays = signedTotal,
        onStreakClick = onSigned,
        intervalDays = repeatMode,
        onIntervalDaysChange = onRepeatModeChange,
    )
}
