/*
 * Wraps a vehicle holder, defaulting to an empty one when none is given.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwVehiclesData(
    val userVehicles: FawvwVehiclesDataVehicle = FawvwVehiclesDataVehicle()
)
