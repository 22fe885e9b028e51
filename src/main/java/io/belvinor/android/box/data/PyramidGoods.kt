/*
 * Goods record with promotion details; totalCount is recomputed on each read as couponDiscount
 * plus promotionCount, so 3 and 2 give 5.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidGoods(
    val promotion: PyramidGoodsPromotion,
    val couponDiscount: Int,
    val promotionCount: Int,
    val source: String,
    val itemId: String
) {

    val totalCount: Int
        get() = couponDiscount + promotionCount
}
