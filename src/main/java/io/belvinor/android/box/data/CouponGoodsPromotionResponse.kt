/*
 * Wraps a CouponGoodsPromotion payload with success flag and nullable messages.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class CouponGoodsPromotionResponse(
    val data: CouponGoodsPromotion,
    val error: String?,
    val msg: String?,
    val success: Boolean
)
