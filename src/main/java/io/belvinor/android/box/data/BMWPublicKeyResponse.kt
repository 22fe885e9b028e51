/*
 * Wraps a BMWPublicKeyData, defaulting to one whose value is an empty string.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class BMWPublicKeyResponse(
    val data: BMWPublicKeyData = BMWPublicKeyData()
)
