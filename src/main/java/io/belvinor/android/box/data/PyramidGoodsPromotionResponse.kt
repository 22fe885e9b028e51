/*
 * Response wrapper extending SuccessResponse whose data carries one PyramidGoodsPromotion.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidGoodsPromotionResponse(
    val data: PyramidGoodsPromotion,
) : SuccessResponse()
