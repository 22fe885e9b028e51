/*
 * Turns a nested vehicle status snapshot into boolean checks for engine state, fluids, hood,
 * trunk, doors, locks and windows. Each check walks from vehicleStatus down to
 * additionalVehicleStatus or basicVehicleStatus and compares raw string codes. No result is
 * cached, so each call reads the nested values again. The single-field checks accept an empty
 * code, while the all-of checks need exact codes.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoVehicleInfoData(
    val platform: String = "",
    val vehicleStatus: LynkcoVehicleStatusData = LynkcoVehicleStatusData()
){
    /**
     * True only when both platform and distanceToEmpty are empty; a value in either one makes this
     * false.
     */
    fun isEmpty() = platform.isEmpty() && vehicleStatus.basicVehicleStatus.distanceToEmpty.isEmpty()
    /**
     * The comparison ignores case, so "ENGINE_RUNNING" and "engine_running" both give true; any
     * other value, including empty, gives false.
     */
    fun carIsStart() = vehicleStatus.basicVehicleStatus.engineStatus.lowercase().equals("engine_running")
    /**
     * A code of "0" or an empty string counts as normal, so a field that was never filled reads as
     * OK rather than as a warning. The same rule applies to the oil, oil pressure, brake fluid,
     * hood, door and trunk checks below.
     */
    fun engineCoolantLevelStatus() = vehicleStatus.additionalVehicleStatus.runningStatus.engineCoolantLevelStatus.let { it=="0" || it==""}

    fun engineOilLevelStatus() = vehicleStatus.additionalVehicleStatus.runningStatus.engineOilLevelStatus.let { it=="0" || it==""}

    fun engineOilPressureWarningStatus() = vehicleStatus.additionalVehicleStatus.runningStatus.engineOilPressureWarning.let { it=="0" || it==""}

    fun brakeFluidLevelStatus()= vehicleStatus.additionalVehicleStatus.maintenanceStatus.brakeFluidLevelStatus.let {it =="0" || it==""}

    fun hoodIsClose()=vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.engineHoodOpenStatus.let {it =="0" || it==""}

    fun leftTopDoorIsClose()=vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorOpenStatusDriver.let {it =="0" || it==""}

    fun rightTopDoorIsClose()=vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorOpenStatusPassenger.let {it =="0" || it==""}
    fun leftBottomDoorIsClose()= vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorOpenStatusDriverRear.let {it =="0" || it==""}
    fun rightBottomDoorIsClose()= vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorOpenStatusPassengerRear.let {it =="0" || it==""}
    fun rearIsClose() = vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.trunkOpenStatus.let {it =="0" || it==""}

    /**
     * Locked means code "1". As with the closed checks, an empty code also counts as locked.
     */
    fun leftTopDoorIsLock()=vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorLockStatusDriver.let {it =="1" || it==""}
    fun rightTopDoorIsLock()=vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorLockStatusPassenger.let {it =="1" || it==""}
    fun leftBottomDoorIsLock()= vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorLockStatusDriverRear.let {it =="1" || it==""}
    fun rightBottomDoorIsLock()= vehicleStatus.additionalVehicleStatus.drivingSafetyStatus.doorLockStatusPassengerRear.let {it =="1" || it==""}

    /**
     * Unlike the single-field checks, this needs the exact code "2" on all four windows. An empty
     * code on any one window gives false.
     */
    fun allWindowsIsClose(): Boolean {
        with(vehicleStatus.additionalVehicleStatus.climateStatus){
            return winStatusDriver == "2" && winStatusDriverRear == "2" && winStatusPassenger == "2" && winStatusPassengerRear == "2"
        }
    }

    /**
     * Needs exact "0" on all four doors. Hood and trunk are not checked, so this can be true while
     * the trunk is open.
     */
    fun allDoorsIsClose(): Boolean{
        with(vehicleStatus.additionalVehicleStatus.drivingSafetyStatus){
            return (doorOpenStatusDriver == "0" && doorOpenStatusDriverRear == "0"
                    && doorOpenStatusPassenger == "0"&& doorOpenStatusPassengerRear == "0")
        }
    }

    /**
     * Needs exact "1" on all four door locks. A door with an empty lock code makes this false,
     * even though the single-door lock checks treat it as locked.
     */
    fun allDoorsIsLock(): Boolean{
        with(vehicleStatus.additionalVehicleStatus.drivingSafetyStatus){
            return (doorLockStatusDriver == "1" && doorLockStatusDriverRear == "1"
                    && doorLockStatusPassenger == "1"&& doorLockStatusPassengerRear == "1")
        }
    }
}
