/*
 * Holds vehicle entries as plain strings, defaulting to an empty list.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwVehiclesDataVehicle(
    val vehicle: List<String> = emptyList()
)
