package app.widgetkit.actions

import android.content.Context
import android.view.View
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.WidgetKitGiveUpBinding
import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView

/**
 * The give-up dialog's cancel row: the kit is given up, so the dialog's close listener runs. The
 * click is tracked with the dialog's title and the row's text. [kind] is the merged-lambda id of
 * the call site.
 */
class GiveUpCancelAction(
    private val context: Context,
    private val binding: WidgetKitGiveUpBinding,
    private val kind: Int,
    private val view: HomeWidgetKitGiveUpDialogView
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        WidgetUtils.getTrackingActivity(context)?.let {
            AnalyticsEvents.trackPopupWindowClick(
                binding.tvTitle.text.toString(), binding.tvCancel.text.toString(),
                pageTracker = it, id = "hot_widget_kit_give_up"
            )
        }
        view.closeClickListener()
    }
}
