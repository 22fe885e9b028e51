/*
 * Groups four status objects: maintenance, running, climate and driving safety.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
@Keep
class LynkcoAdditionalVehicleStatusData(
    val maintenanceStatus: LynkcoAdditionalVehicleMaintenanceStatus = LynkcoAdditionalVehicleMaintenanceStatus(),
    val runningStatus: LynkcoRunningStatus = LynkcoRunningStatus(),
    val climateStatus: LynkcoClimateStatus = LynkcoClimateStatus(),
    val drivingSafetyStatus: LynkcoDrivingSafetyStatus = LynkcoDrivingSafetyStatus()
)
