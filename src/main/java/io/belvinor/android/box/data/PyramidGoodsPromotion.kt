/*
 * Three promotion strings for a goods item: command, short URL and full URL.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidGoodsPromotion(
    val promotionCommand: String,
    val promotionShortUrl: String,
    val promotionUrl: String
)
