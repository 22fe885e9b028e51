/*
 * Holds one purchasable product with its price, period and backend data.
 */
package app.purchase.product

import android.content.Context
import app.widget4.AppUtils
import io.belvinor.android.box.data.ProductData

data class PurchaseProduct(
    val name: String,
    val amount: Int, // 分
    val discount: Int,
    @JvmField
    val currency: String, // 货币单位
    val currencyCode: String,
    val period: VipPeriod,
    val trial: Any? = null,
    val backend: ProductData,
    val payload: String?
) {

    fun displayName(context: Context): String? = with(period) {
        null
    }

    /**
     * Divides by 100 before formatting, so an amount of 1999 becomes 19.99 for formatPriceFloor.
     */
    fun formatAmount() = AppUtils.formatPriceFloor(amount / 100.0)
}
