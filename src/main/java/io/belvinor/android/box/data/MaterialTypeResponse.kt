/*
 * Lists MaterialData entries. Both the list and loadMoreKey may be null, and loadMoreKey defaults
 * to null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class MaterialTypeResponse(val data: List<MaterialData>?, val loadMoreKey: String? = null)
