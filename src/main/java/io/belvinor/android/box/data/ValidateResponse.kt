/*
 * Models a response as a status string plus a nested DataInfo of three strings, all required.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class ValidateResponse(
        val data: DataInfo,
        val status: String,
) {
    @Keep
    data class DataInfo(
            val result: String,
            val score: String,
            val validate: String,
    )
}
