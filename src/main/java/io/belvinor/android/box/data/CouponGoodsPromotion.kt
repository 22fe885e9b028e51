/*
 * Pairs a coupon discount amount with its promotion details, and both values are required.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class CouponGoodsPromotion(
    val couponDiscount: Int,
    val promotion: PromotionInfo,
)
