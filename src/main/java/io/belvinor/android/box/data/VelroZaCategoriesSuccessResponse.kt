/*
 * A SuccessResponse carrying a list of strings that is empty when not supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class VelroZaCategoriesSuccessResponse(
    val data: List<String> = emptyList()
) : SuccessResponse()
