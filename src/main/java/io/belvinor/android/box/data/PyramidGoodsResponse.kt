/*
 * Response wrapper extending SuccessResponse whose data carries one PyramidGoods record.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidGoodsResponse(
    val data: PyramidGoods
) : SuccessResponse()
