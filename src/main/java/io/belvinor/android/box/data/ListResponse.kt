/*
 * List result extending SuccessResponse; data is reassignable, and loadMoreKey is an untyped
 * nullable value.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
open class ListResponse<T>(
    var data: List<T> = ArrayList(),
    val loadMoreKey: Any? = null,
): SuccessResponse()
