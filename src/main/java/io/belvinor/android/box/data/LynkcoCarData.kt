/*
 * Open holder pairing carInfo, defaulted to an empty response, with nullable vehicleInfo.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
open class LynkcoCarData(
    val carInfo: LynkcoCarInfoResponse = LynkcoCarInfoResponse(),
    val vehicleInfo: LynkcoVehicleInfoResponse? = null
)
