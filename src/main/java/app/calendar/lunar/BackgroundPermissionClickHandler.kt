/*
 * Dispatches clicks in the background-permission dialog by mode: mode 0 runs the cancel listener,
 * while mode 1 and every other mode run the confirm listener. Each branch then logs a click only
 * if WidgetUtils finds a tracking activity for the context. Every branch passes the text of
 * holder.secondGroup, which must be a TextView or the cast throws.
 */
package app.calendar.lunar

import app.analytics.WidgetUtils
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.binding.PermissionOrVipMaskBinding
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import app.enums.AnalyticsEvents as DialogTracker

class BackgroundPermissionClickHandler(val view: BackgroundPermissionDialogView, val context: Context, val holder: PermissionOrVipMaskBinding, val mode: Int) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        when (mode) {
            0 -> {
                val listener = this.view
                listener.cancelClickListener.invoke()
                val page = WidgetUtils.getTrackingActivity(this.context)
                if (page != null) {
                    // Cancel logs event code 1016 with the title text as the label and the
                    // dialog's pageId.
                    DialogTracker.trackDialogClick(
                        1016,
                        (this.holder.secondGroup as TextView).text.toString(),
                        this.holder.titleText.text.toString(),
                        listener.pageId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        page
                    )
                }
            }
            1 -> {
                val listener = this.view
                listener.confirmClickListener.invoke()
                val page = WidgetUtils.getTrackingActivity(this.context)
                if (page != null) {
                    // Confirm uses the same code and pageId but labels the click with the subtitle
                    // text, so the two buttons are told apart only by which text field is read.
                    DialogTracker.trackDialogClick(
                        1016,
                        (this.holder.secondGroup as TextView).text.toString(),
                        this.holder.subtitleText.text.toString(),
                        listener.pageId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        page
                    )
                }
            }
            else -> {
                val listener = this.view
                listener.confirmClickListener.invoke()
                val page = WidgetUtils.getTrackingActivity(this.context)
                if (page != null) {
                    // Any other mode confirms like mode 1 but logs under code 1020, with a fixed
                    // label and no pageId.
                    DialogTracker.trackDialogClick(
                        1020,
                        (this.holder.secondGroup as TextView).text.toString(),
                        "前往操作",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        page
                    )
                }
            }
        }
    }
}
