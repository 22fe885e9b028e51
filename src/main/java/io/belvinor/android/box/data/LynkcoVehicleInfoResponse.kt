/*
 * Wraps vehicle info in the LynkcoResponse shape, defaulting to default-constructed
 * LynkcoVehicleInfoData.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoVehicleInfoResponse(
    val data: LynkcoVehicleInfoData = LynkcoVehicleInfoData()
) : LynkcoResponse()
