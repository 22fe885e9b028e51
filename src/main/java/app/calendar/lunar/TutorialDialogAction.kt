/*
 * Handles the two buttons of the widget-add tutorial dialog. Kind 0 calls the dialog's cancel
 * listener, and any other kind calls its confirm listener. Each then reports a dialog-click event
 * with the dialog's text and a fixed Chinese button label.
 */
package app.calendar.lunar

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.DialogContentBinding
import io.belvinor.android.box.ui.dialog.WidgetAddTutorialDialogView

class TutorialDialogAction(
    private val view: WidgetAddTutorialDialogView,
    private val context: Context,
    private val binding: DialogContentBinding,
    private val kind: Int,
) : (View) -> Unit {
    /**
     * The clicked view argument is unused.
     */
    override fun invoke(_view: View) {
        when (kind) {
            0 -> {
                view.cancelClickListener.invoke()
                run {
                    // binding.childView is cast to TextView without a check, so a child of another
                    // type throws ClassCastException here. Tracking is skipped when no activity is
                    // found.
                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        AnalyticsEvents.trackDialogClick(
                            1020,
                            (binding.childView as TextView).text.toString(),
                            "我知道了",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            activity,
                        )
                    }
                }
            }

            else -> {
                view.confirmClickListener.invoke()
                run {
                    // Only the button label literal differs from the cancel branch, and every
                    // optional tracking field is passed as null.
                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        AnalyticsEvents.trackDialogClick(
                            1020,
                            (binding.childView as TextView).text.toString(),
                            "观看视频教程",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            activity,
                        )
                    }
                }
            }
        }
    }
}
