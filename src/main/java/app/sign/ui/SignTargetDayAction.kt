package app.sign.ui

import android.content.Context
import app.push.core.ToastUtils
import app.widget3.ExploreWidgetViewModel
import com.bradalor.birth.R
import java.util.Calendar

/**
 * The target-day editor's confirm: [day] is the entered text. An empty or non-positive entry, or
 * one longer than the period of the repeat mode [position] (1 = a week, 2 = the current month, as
 * SignDateUpdater sets them), is refused with a toast and the editor stays open. Otherwise the
 * target becomes the size, a completed count [signedCount] above it is lowered to it (the
 * completed-days stepper is bounded by the target), and the editor closes.
 */
fun ExploreWidgetViewModel.invokeOnShowRepeatDay(context: Context, day: String, position: Int, signedCount: Int) {
    if (day.isBlank()) {
        ToastUtils.show(context.getString(R.string.target_date_cannot_be_empty))
        return
    }
    val target = day.trim().toIntOrNull()
    val max = when (position) {
        1 -> 7
        2 -> Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        else -> Int.MAX_VALUE
    }
    if (target == null || target <= 0 || target > max) {
        ToastUtils.show(context.getString(R.string.the_target_date_format_is_incorrect))
        return
    }
    setSize(target)
    if (signedCount > target) setIndex(target)
    isEnabledState.value = false
}
