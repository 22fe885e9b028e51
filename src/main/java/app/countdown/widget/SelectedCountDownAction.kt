package app.countdown.widget

import app.home.ExploreActionLambda
import app.widget.data.CountDownEventDbData
import app.widget4.DialogUtils
import io.belvinor.android.box.ui.countdown.CountDownEventActivity

/**
 * The event-selection screen's list callbacks (CountDownEventActivity's content, ScreenContentLambda
 * kind 8); kind picks the callback, the same steps the event list page takes with its view model:
 * - 0, a row's delete (Int): asks first, then removes the event and its pick (ExploreActionLambda 4;
 *   the list page does the same through SwitchLambda 16 / ExploreActionLambda 3).
 * - 1, a new event (CountDownEventDbData): stored and listed first (as DispatchingLambda 11 does).
 * - 2, a row's tap (Int, the event id): picks or unpicks the event. The screen allows three picks when
 *   started with "widget_count_down_is_multiple", else one (the activity's selectionMode); with one,
 *   a new pick replaces the old one, with three a fourth tap is not taken.
 */
class SelectedCountDownAction(private val activity: CountDownEventActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val viewModel = activity.getSelectionViewModel()
        when (kind) {
            0 -> {
                val value = p1 as Int
                DialogUtils.showConfirmDialog(
                    activity, null, "确定要删除事件吗？",
                    onConfirm = { ExploreActionLambda(activity, value, 4).invoke() }
                )
            }
            1 -> viewModel.addEvent(p1 as CountDownEventDbData)
            else -> {
                val id = p1 as Int
                val ids = viewModel.selectedIds
                val maxCount = if (activity.intent.getBooleanExtra("widget_count_down_is_multiple", false)) 3 else 1
                when {
                    ids.contains(id) -> ids.remove(id)
                    ids.size < maxCount -> ids.add(id)
                    maxCount == 1 -> {
                        ids.clear()
                        ids.add(id)
                    }
                }
            }
        }
    }
}
