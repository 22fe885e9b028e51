/*
 * Wraps one promotion URL, and its toString matches the data-class default form.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class PromotionInfo(
    val promotionUrl: String,
) {

    override fun toString(): String {
        return "PromotionInfo(promotionUrl=$promotionUrl)"
    }

}
