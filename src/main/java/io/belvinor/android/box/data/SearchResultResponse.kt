/*
 * Wraps the list of result groups in a SuccessResponse subtype; data defaults to an empty list.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class SearchResultResponse(
    val data: List<SearchResultData> = emptyList()
) : SuccessResponse()
