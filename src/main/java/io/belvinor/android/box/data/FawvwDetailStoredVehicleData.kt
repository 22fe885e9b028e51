/*
 * Wraps vehicleData, and by default builds an empty tree so that lookups fall back.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwDetailStoredVehicleData(
    val vehicleData: FawvwDetailVehicleData = FawvwDetailVehicleData()
)
