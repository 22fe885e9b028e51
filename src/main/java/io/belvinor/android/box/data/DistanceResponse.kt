/*
 * Wraps a single DistanceData result under the field named entry.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class DistanceResponse(val entry: DistanceData)
