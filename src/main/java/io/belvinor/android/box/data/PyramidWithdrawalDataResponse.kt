/*
 * Wraps withdrawal data with an error string, message text and success flag.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidWithdrawalDataResponse(
  val data: PyramidWithdrawalData,
  val error: String,
  val msg: String,
  val success: Boolean
)
