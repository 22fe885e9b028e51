package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * One key/value entry of a vehicle control command's serviceParameters (for example
 * "time.window" to "1").
 */
@Keep
data class LynkcoServiceParametersRequest(
    val key: String,
    val value: String
)
