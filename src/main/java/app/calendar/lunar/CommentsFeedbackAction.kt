/*
 * Handles a click in a feedback prompt dialog. With caseId 0 it records a "cancel" click and
 * closes the dialog; with any other caseId it calls WidgetHelper.openFeedback, records a "proceed"
 * click and then closes the dialog. Both branches label the event with the dialog's child view
 * text and the "guide_feedback" source.
 */
package app.calendar.lunar

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.DialogContentBinding
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackDialogView

class CommentsFeedbackAction(
    private val context: Context,
    private val holder: DialogContentBinding,
    private val dialogView: UserCommentsFeedbackDialogView,
    private val caseId: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // caseId is fixed at construction, so one instance always takes the same branch, and the
        // clicked view p1 is never read.
        when (caseId) {
            0 -> {
                // When no tracking activity is found for the context, the event is skipped, but
                // the dialog is still dismissed.
                WidgetUtils.getTrackingActivity(context)?.let {
                    // holder.childView must be a TextView; otherwise the cast throws before
                    // onDismissClick runs, and the dialog stays open.
                    AnalyticsEvents.trackDialogClick(
                        988,
                        (holder.childView as TextView).text.toString(),
                        "cancel",
                        null,
                        null,
                        "guide_feedback",
                        null,
                        null,
                        null,
                        null,
                        it
                    )
                }
                dialogView.onDismissClick.invoke()
            }
            else -> {
                // The feedback call runs before tracking, so the "proceed" event is recorded only
                // after openFeedback returns without throwing.
                WidgetHelper.openFeedback(context)
                WidgetUtils.getTrackingActivity(context)?.let {
                    AnalyticsEvents.trackDialogClick(
                        988,
                        (holder.childView as TextView).text.toString(),
                        "proceed",
                        null,
                        null,
                        "guide_feedback",
                        null,
                        null,
                        null,
                        null,
                        it
                    )
                }
                dialogView.onDismissClick.invoke()
            }
        }
    }
}
