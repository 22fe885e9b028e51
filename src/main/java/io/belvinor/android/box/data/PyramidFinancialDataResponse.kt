/*
 * Response type carrying one PyramidFinancialData payload as a SuccessResponse subtype.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class PyramidFinancialDataResponse(val data: PyramidFinancialData) : SuccessResponse()
