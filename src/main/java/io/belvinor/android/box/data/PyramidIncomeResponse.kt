/*
 * Response wrapper extending SuccessResponse whose data holds one PyramidIncome.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidIncomeResponse(
    val data: PyramidIncome
) : SuccessResponse()
