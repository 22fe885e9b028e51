/*
 * A SuccessResponse holding text and key strings, both empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class VelroZaShareSuccessResponse(
    val text: String = "",
    val key: String = "",
) : SuccessResponse()
