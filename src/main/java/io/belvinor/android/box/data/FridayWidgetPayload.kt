/*
 * Pairs a font color string with an image URL; both must be supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayload(
    val fontColor: String,
    val imageUrl: String
)
