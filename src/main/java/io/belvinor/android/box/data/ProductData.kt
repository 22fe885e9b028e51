/*
 * Describes one purchasable product as a Parcelable record, and every constructor field has a
 * default so an instance can be built empty. The methods work only from productId, checking it
 * against the companion's id constants. They tell whether the id is one of the VIP period
 * products, map it to a plain period id, and pick a localized unit label. The two id-based lookups
 * treat any unlisted id as a fallback case rather than failing.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.bootstrap.AppContextHolder
import com.bradalor.birth.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ProductData(

    /**
     * 表ID
     */
    val id: String = "",

    /**
     * 种类
     */
    val category: String = "",

    /**
     * 产品货币
     */
    val currency: String = "",

    /**
     * 三方应用商品ID
     */
    val productId: String = "",

    /**
     * 谷歌后台支付ID
     */
    val googlePlayProductId: String = "",

    /**
     * Google Play Billing 优惠订阅 ID
     */
    val googlePlayOfferId: String? = null,

    /**
     * 产品价格
     */
    val amount: Int = 0,

    /**
     * 首次付款的金额
     */
    val firstTimeAmount: Int = 0,

    /**
     * 支付类型
     * @see PAYMENT_TYPE_*
     */
    val paymentType: String = "",

    /**
     * 描述
     */
    val description: String = "",

    /**
     * 周期
     */
    val periods: Int = 1,

    /**
     * 该商品是否为默认选中状态
     */
    val isDefault: Boolean = false,

    ) : Parcelable {

    /**
     * Returns true only for the monthly, seasonly and yearly ids, in both their _SUB and plain
     * forms, and paymentType is not consulted. VIP_WEEKLY_SUB, VIP_LIFE, VIP_LIFE_DISCOUNT and any
     * other string give false.
     */
    fun isSubscription(): Boolean {
        val isSubscription = listOf(
            PRODUCT_ID_VIP_YEARLY_SUB,
            PRODUCT_ID_VIP_SEASONLY_SUB,
            PRODUCT_ID_VIP_MONTHLY_SUB,
            PRODUCT_ID_VIP_YEARLY,
            PRODUCT_ID_VIP_SEASONLY,
            PRODUCT_ID_VIP_MONTHLY
        )
        return isSubscription.any { it == productId }
    }

    /**
     * Maps the yearly and seasonly _SUB ids to their plain ids, and every other id falls to
     * VIP_MONTHLY. For example, "VIP_YEARLY" or "VIP_WEEKLY_SUB" returns "VIP_MONTHLY".
     */
    fun subscribeWechatProductId(): String {
        return when (productId) {
            PRODUCT_ID_VIP_YEARLY_SUB -> PRODUCT_ID_VIP_YEARLY
            PRODUCT_ID_VIP_SEASONLY_SUB -> PRODUCT_ID_VIP_SEASONLY
            else -> PRODUCT_ID_VIP_MONTHLY
        }
    }

    /**
     * Prints only the two ids, and a null googlePlayOfferId appears as the text "null".
     */
    override fun toString(): String {
        return "productId:" + productId + ", googlePlayOfferId:" + googlePlayOfferId
    }

    fun unitString(): String {
        // Reads a process-wide context holder, so that holder must be populated before this is
        // called.
        val context = AppContextHolder.context
        // Only the three _SUB ids get period labels, and all other ids, including plain
        // VIP_MONTHLY, get the lifetime label.
        return when (productId) {
            PRODUCT_ID_VIP_MONTHLY_SUB -> context.getString(R.string.text_vip_time_monthly)
            PRODUCT_ID_VIP_SEASONLY_SUB -> context.getString(R.string.text_vip_time_seasonly)
            PRODUCT_ID_VIP_YEARLY_SUB -> context.getString(R.string.text_vip_time_yearly)
            else -> context.getString(R.string.text_vip_time_life)
        }
    }

    companion object {
        const val PRODUCT_ID_VIP_WEEKLY_SUB = "VIP_WEEKLY_SUB"
        const val PRODUCT_ID_VIP_MONTHLY_SUB = "VIP_MONTHLY_SUB"
        const val PRODUCT_ID_VIP_SEASONLY_SUB = "VIP_SEASONLY_SUB"
        const val PRODUCT_ID_VIP_YEARLY_SUB = "VIP_YEARLY_SUB"

        const val PRODUCT_ID_VIP_MONTHLY = "VIP_MONTHLY"
        const val PRODUCT_ID_VIP_SEASONLY = "VIP_SEASONLY"
        const val PRODUCT_ID_VIP_YEARLY = "VIP_YEARLY"

        const val PRODUCT_ID_VIP_LIFE = "VIP_LIFE"
        const val PRODUCT_ID_VIP_LIFE_DISCOUNT = "VIP_LIFE_DISCOUNT"

        /**
         * 支付类型：一次性支付
         */
        const val PAYMENT_TYPE_ONCE = "ONCE"

        /**
         * 支付类型：订阅
         */
        const val PAYMENT_TYPE_SUBSCRIPTION = "SUBSCRIPTION"

        /**
         * 支付类型：免费试用
         */
        const val PAYMENT_TYPE_FREE_TRIAL = "FREE_TRIAL"
    }
}
