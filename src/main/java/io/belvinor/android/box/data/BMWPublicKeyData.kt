/*
 * Holds one string value that is empty by default and is nested as BMWPublicKeyResponse.data.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class BMWPublicKeyData(
    val value: String = ""
)
