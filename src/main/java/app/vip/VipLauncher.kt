package app.vip

import android.content.Context
import app.widget4.WidgetHelper

/** Lazily provided service (LazyServices.getSecondService) that opens the VIP purchase page. */
class VipLauncher {
    fun openVip(context: Context) {
        WidgetHelper.openPurchaseVipPage(context, null)
    }
}
