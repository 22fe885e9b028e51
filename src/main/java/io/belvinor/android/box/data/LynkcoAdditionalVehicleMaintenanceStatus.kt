/*
 * Maintenance readings held as strings, with brakeFluidLevelStatus defaulting to "0" and the other
 * strings to empty text.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoAdditionalVehicleMaintenanceStatus(
    val odometer: String = "",
    val daysToService: String = "",
    val distanceToService: String = "",
    val mainBatteryStatus: LynkcoAdditionalVehicleMainBatteryStatus = LynkcoAdditionalVehicleMainBatteryStatus(),
    val brakeFluidLevelStatus: String = "0"
)
