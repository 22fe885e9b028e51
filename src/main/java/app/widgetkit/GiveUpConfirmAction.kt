package app.widgetkit

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.WidgetUtils
import app.enums.AnalyticsEvents
import app.ui.binding.WidgetKitGiveUpBinding
import app.widget5.ShowRewardDialog
import io.belvinor.android.box.data.SimpleWidget
import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView
import kotlinx.coroutines.launch

/**
 * The give-up dialog's confirm row: instead of giving the widget kit up, the kit is still got
 * through the reward flow (an ad, or directly where none is needed); once the widgets are added
 * the dialog's finish listener runs. The click is tracked with the dialog's title and the row's
 * text. [kind] is the merged-lambda id of the call site.
 */
class GiveUpConfirmAction(
    private val context: Context,
    private val binding: WidgetKitGiveUpBinding,
    private val widgets: List<*>,
    private val view: HomeWidgetKitGiveUpDialogView,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        WidgetUtils.getTrackingActivity(context)?.let {
            AnalyticsEvents.trackPopupWindowClick(
                binding.tvTitle.text.toString(), binding.tvConfirm.text.toString(),
                pageTracker = it, id = "hot_widget_kit_give_up"
            )
        }
        @Suppress("UNCHECKED_CAST")
        val kit = widgets as List<SimpleWidget>
        (context as LifecycleOwner).lifecycleScope.launch {
            ShowRewardDialog.runRewardFlow(context, kit) { view.finishListener() }
        }
    }
}
