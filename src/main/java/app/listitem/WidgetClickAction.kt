package app.listitem

import android.content.Context
import android.view.View
import app.birth.util.startPurchase
import app.bluetooth3.BluetoothLogMessage
import app.bundle.createPayment
import app.settings.WidgetSubscribeAction
import app.widgetsettings.WidgetSettingsActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.setting.domain.MySubscribeLargeWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeMediumWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeSmallWidgetAdapter

/**
 * Click handler for one widget item. The index picks the action in groups of three (0–2, 3–5, 6
 * and up): open settings, start a trial payment then open settings, or start a purchase.
 */
class WidgetClickAction(val data: ExploreItemData<*>, val context: Context, val index: Int):(View)->Unit {

    /**
     * Takes the context first and passes the same values to the primary constructor.
     */
    constructor(context: Context, data: ExploreItemData<*>, index: Int) : this(data, context, index)

    override fun invoke(it: View) {
        // Any index above 7, or any negative index, falls to the else branch and starts a
        // purchase.
        when(index) {
            0-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            1-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                // If there is no config or no trialProductId, an empty product id is passed.
                createPayment(data.config?.trialProductId ?: "",
                    WidgetSubscribeAction(3,data),
                    BluetoothLogMessage(26))
                // Settings opens right after the createPayment call returns.
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            2-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                context.startPurchase(data)
            }
            3-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            4-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                // The numbers differ from the index 1 branch: action 4 instead of 3, message 27
                // instead of 26.
                createPayment(data.config?.trialProductId ?: "",
                    WidgetSubscribeAction(4,data),
                    BluetoothLogMessage(27))
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            5-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                context.startPurchase(data)
            }
            6-> {
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            7-> {
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                // Action 5 and message 28 in this branch.
                createPayment(data.config?.trialProductId ?: "",
                    WidgetSubscribeAction(5,data),
                    BluetoothLogMessage(28))
                WidgetSettingsActivity.startWidgetSettings(context,data,"")
            }
            else->{
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                context.startPurchase(data)
            }
        }
    }
}
