/*
 * Reports a distance lookup outcome; distance and message are optional beside success.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class DistanceData(val success: Boolean, val distance: Double? = null, val message: String? = null)
