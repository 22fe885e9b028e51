/*
 * Handles a button click in the agreement dialog, with mode choosing the button. A nonzero mode
 * records acceptance in the stored agreement flag and runs the dialog's confirm listener. Mode 0
 * runs the cancel listener and then opens the about page. Both paths log a click with event code
 * 1020, the text of holder.childView and a fixed button label, but only when a tracking activity
 * is found for the context.
 */
package app.calendar.lunar

import app.analytics.WidgetUtils
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.binding.DialogContentBinding
import app.lanvino.PreferenceKeys as AppIconProvider
import io.belvinor.android.box.setting.AboutActivity
import io.belvinor.android.box.ui.dialog.AgreementDialogView
import app.enums.AnalyticsEvents as DialogTracker
import app.widget4.AppUtils

class AgreementClickHandler(val view: AgreementDialogView, val context: Context, val holder: DialogContentBinding, val mode: Int) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (mode != 0) {
            // The flag is written before the confirm listener runs, so code reached from that
            // listener already sees the agreement as accepted.
            AppIconProvider.appAgreement.write(true)
            this.view.confirmClickListener.invoke()
            val page = WidgetUtils.getTrackingActivity(this.context)
            if (page != null) {
                DialogTracker.trackDialogClick(
                    1020,
                    (this.holder.childView as TextView).text.toString(),
                    "同意并使用",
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
        } else {
            this.view.cancelClickListener.invoke()
            val page = WidgetUtils.getTrackingActivity(this.context)
            if (page != null) {
                DialogTracker.trackDialogClick(
                    1020,
                    (this.holder.childView as TextView).text.toString(),
                    "不同意",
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
            AppUtils.startPage(this.context, AboutActivity::class, null)
        }
    }
}
