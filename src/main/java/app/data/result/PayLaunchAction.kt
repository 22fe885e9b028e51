/*
 * Starts a purchase of one product from an activity, with the payment handler picked from the view
 * model's pay channel at the moment run is called.
 */
package app.data.result

import android.app.Activity
import app.bootstrap.LazyServices
import app.links.StoreChannel
import app.purchase.AlipayHandler
import app.purchase.PaymentHandler
import app.purchase.WechatPayChannel
import app.purchase.product.PurchaseProduct
import app.errors.purchaseProduct

class PayLaunchAction(val viewModel: VipPageViewModel, val activity: Activity, val payRequest:PurchaseProduct) {
    suspend fun run() {
        val service = LazyServices.getFirstService()
        // Only WECHAT_PAY_APP selects WechatPayChannel; any other channel, null included, falls to
        // AlipayHandler.
        val channel: PaymentHandler = if (viewModel.payChannel.value == StoreChannel.WECHAT_PAY_APP) WechatPayChannel() else AlipayHandler()
        purchaseProduct(activity, channel, payRequest)
    }
}
