/*
 * Response wrapper extending SuccessResponse whose data is a single plain string.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidTpwdResponse(
    val data: String
) : SuccessResponse()
