/*
 * Handles a click on a widget item, using an index fixed at construction. Indices form three
 * groups of three that share one shape. Indices 0, 3 and 6 open the widget settings. Indices 1, 4
 * and 7 start a payment for the config's trial product and then open the settings. Index 2, index
 * 5 and every index not in 0 to 7 start a purchase. The groups differ only in which adapter's
 * stable value they read and in the numbers passed to the payment callbacks.
 */
package app.listitem

import android.content.Context
import android.view.View
import app.birth.util.startPurchase
import app.bluetooth3.BluetoothLogMessage
import app.bundle.createPayment
import app.settings.WidgetSubscribeAction
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.setting.domain.MySubscribeLargeWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeMediumWidgetAdapter
import io.belvinor.android.box.setting.domain.MySubscribeSmallWidgetAdapter

class WidgetClickAction(val data: ExploreItemData<*>, val context: Context, val index: Int):(View)->Unit {

    /**
     * Same as the primary constructor with context and data in the other order.
     */
    constructor(context: Context, data: ExploreItemData<*>, index: Int) : this(data, context, index)

    override fun invoke(it: View) {
        when(index) {
            0-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            1-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                // If config is null, or its trial product id is null, an empty id is passed. The
                // first callback runs WidgetSubscribeAction and the second runs
                // BluetoothLogMessage.
                createPayment(data.config?.getTrialProductId() ?: "",
                    { WidgetSubscribeAction(3,data).invoke() },
                    { BluetoothLogMessage(26).invoke() })
                // Runs as soon as createPayment returns. It does not wait for either payment
                // callback.
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            2-> {
                val largeWidgetClick= MySubscribeLargeWidgetAdapter.stable
                startPurchase(context, data)
            }
            3-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            4-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                // Same flow as index 1, with the callback numbers changed.
                createPayment(data.config?.getTrialProductId() ?: "",
                    { WidgetSubscribeAction(4,data).invoke() },
                    { BluetoothLogMessage(27).invoke() })
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            5-> {
                val remindWidget= MySubscribeMediumWidgetAdapter.stable
                startPurchase(context, data)
            }
            6-> {
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            7-> {
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                // Same flow as indices 1 and 4, with the callback numbers changed.
                createPayment(data.config?.getTrialProductId() ?: "",
                    { WidgetSubscribeAction(5,data).invoke() },
                    { BluetoothLogMessage(28).invoke() })
                WidgetHelper.startWidgetSettings(context,data,"")
            }
            else->{
                // Catches index 8, any larger index and any negative index.
                val smallRemindWidget= MySubscribeSmallWidgetAdapter.stable
                startPurchase(context, data)
            }
        }
    }
}
