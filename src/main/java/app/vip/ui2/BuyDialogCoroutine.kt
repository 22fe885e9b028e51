/*
 * Builds two payment configurations for one VIP product and asks the purchase repository to show
 * the purchase dialog with both. The first config uses WechatPayChannel with the product's
 * formatted amount and the text for its period. The second is a copy that switches to
 * AlipayHandler and carries the discount price and promotion action when the product has a
 * positive discount. The list order decides the tab indexes, so tab 1 is the Alipay config and is
 * preselected exactly when a discount exists.
 */
package app.vip.ui2

import app.bootstrap.AppContextHolder
import app.bootstrap.LazyServices
import app.drink.Callback2
import app.birth.action.ActionHandler
import app.payment.PurchasePaymentConfig
import app.purchase.AlipayHandler
import app.purchase.PurchaseRepository
import app.purchase.VipDialogActions
import app.purchase.WechatPayChannel
import app.purchase.product.PurchaseProduct
import app.purchase.product.VipPeriod
import app.widget4.AppUtils
import com.bradalor.birth.R

internal class BuyDialogCoroutine(
    private val fragment: VipFragment,
    private val product: PurchaseProduct,
) {
    suspend operator fun invoke() {
        val purchase: PurchaseRepository = LazyServices.getFirstService()
        val activity = fragment.requireActivity()
        val payCallback = ActionHandler(activity, 3)
        val payHandler0 = WechatPayChannel()
        val dialogTitle = activity.getString(R.string.dialog_vip_buy_title)
        val dialogMessage = activity.getString(R.string.dialog_vip_buy_service)
        val currency0 = product.currency
        val amount0 = product.formatAmount()
        val period = product.period
        val payTip0 = AppContextHolder.context
            .getString(period.timeRes)
        // Arguments are positional here, but the copy below replaces only its five named fields,
        // so every other argument carries over unchanged into the Alipay config.
        val defConfig = PurchasePaymentConfig(
            payHandler0,
            dialogTitle,
            null,
            dialogMessage,
            null,
            currency0,
            amount0,
            payTip0,
            payCallback,
            false,
        )
        val discountCents = product.discount
        val hasPromotion = discountCents > 0
        val promotionAction = Callback2(8, activity, product)
        val normalCallback = VipDialogActions(activity, 0)
        val alipayConfig = defConfig.copy(
            payment = AlipayHandler(),
            serviceTip = (if (hasPromotion) {
                promotionAction
            } else {
                null
            }),
            productAmount = (if (hasPromotion) {
                // Discount is held in cents and turned into units before formatting, so a discount
                // of 1990 is passed on as 19.9.
                AppUtils.formatPriceFloor(discountCents / 100.0)
            } else {
                product.formatAmount()
            }),
            agreementTip = (if (period == VipPeriod.life) {
                payCallback
            } else {
                normalCallback
            }),
            haveDiscount = hasPromotion,
        )
        // The position in this list is the tab index that selectedTab refers to, so reordering it
        // changes which config is preselected.
        val configs = listOf(defConfig, alipayConfig)
        // The discounted option is preselected when a discount exists
        val selectedTab = if (discountCents > 0) 1 else 0
        purchase.showPurchaseDialog(activity, product, configs, selectedTab)
    }
}
