/*
 * Groups a vehicle's additional and basic status blocks. Both default to default-constructed
 * instances, so this can be built with no arguments.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoVehicleStatusData(
    val additionalVehicleStatus: LynkcoAdditionalVehicleStatusData = LynkcoAdditionalVehicleStatusData(),
    val basicVehicleStatus: LynkcoBasicVehicleStatusData = LynkcoBasicVehicleStatusData(),
)
