/*
 * Decides, after a request to add a widget, whether it reached the launcher, and reports the
 * outcome through the given callbacks. run() returns early when the widget was already added or
 * when the beta or gamma flag is on. Otherwise it builds one AddWidgetToDesktop check and calls it
 * after 3, 6 and 9 seconds, stopping at the first true. After three false results it calls
 * onFailed, may show a tip and a toast, and sends a failure event.
 */
package app.widget4

import android.content.Context
import com.bradalor.birth.R
import app.analytics.WidgetUtils
import app.bootstrap.onWidgetAlreadyAdded
import app.flags.FeatureFlags
import app.bootstrap.ValueProvider as TipCallback
import app.boot.ActionLambda as WidgetTrackData
import app.push.core.ToastUtils
import app.widget5.BaseWidget
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.delay

class AddWidgetCheck(
    private val alreadyAdded: Boolean,
    private val onDone: () -> Unit,
    private val context: Context,
    private val showToast: Boolean,
    private val itemData: ExploreItemData<*>,
    private val onFailed: () -> Unit,
    private val widgetWidgetId: Int?,
    private val widgetInfo: BaseWidget<*>,
    private val fromDesktop: Boolean,
    private val onAdded: () -> Unit,
    private val showAgreement: Boolean
) {

    suspend fun run() {
        if (alreadyAdded) {
            onDone()
            onWidgetAlreadyAdded(context)
            return
        }
        // With either flag on, no launcher check runs: onDone fires after one second, and neither
        // onAdded nor onFailed is called.
        if (FeatureFlags.isBetaEnabled() || FeatureFlags.isGammaEnabled()) {
            delay(1000L)
            onDone()
            return
        }
        // The same check object is reused for all three polls. A true result already runs onAdded
        // and the success tracking inside the check, so onDone is not called on that path.
        val checkAdded = AddWidgetToDesktop(
            widgetWidgetId, context, widgetInfo, itemData, fromDesktop, onAdded, showAgreement, showToast
        )
        // Poll up to three times for the widget to show up on the launcher
        delay(3000L)
        if (checkAdded()) {
            return
        }
        delay(3000L)
        if (checkAdded()) {
            return
        }
        delay(3000L)
        if (!checkAdded()) {
            // showToast gates only the tip and the toast. onFailed and tracking still run.
            if (showToast) {
                AddWidgetToDesktopHelper.showTip(context, itemData.widgetFamily, TipCallback(3))
                ToastUtils.showToast(context.getString(R.string.toast_widget_add_fail))
            }
            onFailed()
            val page = WidgetUtils.getTrackingActivity(context)
            // If no tracking activity is found, the failure event is not sent.
            page?.let {
                WidgetUtils.trackEventWithPage(
                    "add_to_desktop_click_fail", it,
                    WidgetTrackData(itemData.widgetType, itemData.trackWidgetSizeType(), 6)
                )
            }
        }
    }
}
