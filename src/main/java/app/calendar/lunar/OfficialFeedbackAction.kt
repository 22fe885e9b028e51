/*
 * Handles a click in a rating prompt dialog, following the same pattern as the comments feedback
 * handler but with the "guide_rating_app" source. With caseId 0 it records "cancel" and dismisses
 * the dialog. With any other caseId it opens the app market when possible, records "proceed" and
 * dismisses.
 */
package app.calendar.lunar

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.DialogContentBinding
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackForOfficialDialogView

class OfficialFeedbackAction(
    private val context: Context,
    private val holder: DialogContentBinding,
    private val dialogView: UserCommentsFeedbackForOfficialDialogView,
    private val caseId: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // The branch depends only on caseId. Any value other than 0, including negatives, takes
        // the "proceed" path.
        when (caseId) {
            0 -> {
                WidgetUtils.getTrackingActivity(context)?.let {
                    // The label text comes from holder.childView, which must be a TextView or this
                    // cast throws and the dismissal below is never reached.
                    AnalyticsEvents.trackDialogClick(
                        988,
                        (holder.childView as TextView).text.toString(),
                        "cancel",
                        null,
                        null,
                        "guide_rating_app",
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
                (context as? Activity)?.let {
                    // openAppMarket needs an Activity. For any other kind of Context this step is
                    // silently skipped, but tracking and dismissal still happen.
                    WidgetHelper.openAppMarket(it)
                }
                // Recording comes after the market call, so an exception thrown by openAppMarket
                // would prevent both the event and the dismissal.
                WidgetUtils.getTrackingActivity(context)?.let {
                    AnalyticsEvents.trackDialogClick(
                        988,
                        (holder.childView as TextView).text.toString(),
                        "proceed",
                        null,
                        null,
                        "guide_rating_app",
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
