/*
 * Response envelope pairing non-null promotion data with a success flag and optional error and
 * message strings.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class PromotionResponse(
    val data: PromotionInfo,
    val error: String?,
    val msg: String?,
    val success: Boolean,
) {

    override fun toString(): String {
        return "PromotionResponse(data=$data, error=$error, msg=$msg, success=$success)"
    }

}
