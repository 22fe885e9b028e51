package click

import android.app.Activity
import android.view.View
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.SelectorDialogBinding
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.HomeOperateDialogInfo
import io.belvinor.android.box.ui.dialog.HomeOperateDialogView

/**
 * The confirm button of the home operate popup (kind 8, DispatchRunnable kind 0): the click is
 * tracked as a popup click (title, text, type and id, the values the popup's view event reports),
 * the popup's landing link is opened (an empty string when it has none, as for an aggregated
 * recommendation) and the popup closes through its confirm listener.
 */
class ClickAction(
    private val view: HomeOperateDialogView,
    private val activity: Activity,
    private val binding: SelectorDialogBinding,
    private val dialogInfo: HomeOperateDialogInfo,
    private val kind: Int,
) : (View) -> Any? {
    override fun invoke(clicked: View): Any? {
        // Mask 964 keeps title, content, presenting type and id; the other values take their
        // defaults.
        AnalyticsEvents.trackDialogClick(
            964, dialogInfo.title, dialogInfo.text, null, dialogInfo.type, dialogInfo.id,
            null, null, null, null, WidgetUtils.getTrackingActivity(activity)
        )
        WidgetHelper.openLink(activity, dialogInfo.landingPage?.link ?: "")
        view.confirmClickListener()
        return Unit
    }
}
