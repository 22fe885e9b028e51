/*
 * Holds one GoodsData payload as a Response subclass; @Keep preserves it.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class GoodsResponse(
    val data: GoodsData
) : Response()
