/*
 * Response wrapper extending SuccessResponse whose data holds one PyramidUser.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidUserResponse(
    val data: PyramidUser
) : SuccessResponse()
