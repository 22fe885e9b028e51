/*
 * Distance to empty and engine status as strings, plus a position object.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoBasicVehicleStatusData(
    val distanceToEmpty: String = "",
    val position: LynkcoPositionData = LynkcoPositionData(),
    val engineStatus: String = ""
)
