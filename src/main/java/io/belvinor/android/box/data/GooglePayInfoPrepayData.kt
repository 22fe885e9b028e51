/*
 * Carries a single product id string; @Keep keeps it through shrinking.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class GooglePayInfoPrepayData(
    val productId: String
)
