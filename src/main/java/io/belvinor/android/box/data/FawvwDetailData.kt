/*
 * Reads vehicle status out of a parsed stored-vehicle-data response by searching its nested groups
 * for fields with fixed id strings. Each single property or check walks
 * StoredVehicleDataResponse.vehicleData.data, then each group's field list, in order. It returns
 * the value of the first field whose id matches, or a comparison on that value, and a fixed
 * fallback when nothing matches. The all-* checks instead visit every field and AND the
 * comparisons together for a set of ids, so ids that are absent leave the result true. Nothing is
 * cached, so each call rescans the whole list.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwDetailData(
    val StoredVehicleDataResponse: FawvwDetailStoredVehicleData = FawvwDetailStoredVehicleData()
) {

    /**
     * Returns the value of the first field with id 0x0101010002, scanning groups and then fields
     * in order. An empty data list or a missing id yields the fixed string "1666".
     */
    val odometer: String get() {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0101010002") {
                    // forEach is inline, so this return leaves the getter itself at the first
                    // match, and any later field with the same id is ignored.
                    return secondData.value
                }
            }
        }
        return "1666"
    }

    /**
     * Uses the same first-match lookup for id 0x0301030007, with "5" as the fallback.
     */
    val aveFuelConsumption: String get() {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301030007") {
                    return secondData.value
                }
            }
        }
        return "5"
    }

    /**
     * Uses the same first-match lookup for id 0x0301030006, with "668" as the fallback.
     */
    val distanceToEmpty: String get() {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301030006") {
                    return secondData.value
                }
            }
        }
        return "668"
    }

    /**
     * Uses the same first-match lookup for id 0x030103000A, with "50" as the fallback.
     */
    val fuelLevel: String get() {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x030103000A") {
                    return secondData.value
                }
            }
        }
        return "50"
    }

    /**
     * Returns true only when the first field with this id has the value exactly "2". Any other
     * value, including an empty one, gives false, and a missing id gives true.
     */
    fun leftTopDoorIsLock(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040001") {
                    return secondData.value == "2"
                }
            }
        }
        return true
    }

    /**
     * Applies the rule from leftTopDoorIsLock to id 0x0301040004.
     */
    fun leftBottomDoorIsLock(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040004") {
                    return secondData.value == "2"
                }
            }
        }
        return true
    }

    /**
     * Applies the rule from leftTopDoorIsLock to id 0x030104000A.
     */
    fun rightBottomDoorIsLock(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x030104000A") {
                    return secondData.value == "2"
                }
            }
        }
        return true
    }

    /**
     * Applies the rule from leftTopDoorIsLock to id 0x0301040007.
     */
    fun rightTopDoorIsLock(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040007") {
                    return secondData.value == "2"
                }
            }
        }
        return true
    }

    /**
     * Every field is visited, and for each of five ids the running result is ANDed with value ==
     * "2". One of these ids, 0x030104000D, is read by no single check. For example, fields
     * 0x0301040001="2" then 0x0301040004="1" give true and then false, and the false sticks.
     * Duplicate ids are each counted, and with none of the ids present the result stays true.
     */
    fun allDoorsIsLock(): Boolean {
        var isLock = true
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                isLock = when (secondData.id) {
                    "0x0301040001", "0x0301040004", "0x0301040007", "0x030104000A", "0x030104000D" -> isLock && secondData.value == "2"
                    else -> isLock
                }
            }
        }
        return isLock
    }

    /**
     * The closed checks compare against "3" rather than "2". The first match wins, and a missing
     * id gives true.
     */
    fun leftTopDoorIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040002") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    fun leftBottomDoorIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040005") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    fun rightTopDoorIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040008") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    fun rightBottomDoorIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x030104000B") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    fun rearIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x030104000E") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    fun hoodIsClose(): Boolean {
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                if (secondData.id == "0x0301040011") {
                    return secondData.value == "3"
                }
            }
        }
        return true
    }

    /**
     * ANDs value == "3" over the four door ids only, so the fields read by rearIsClose and
     * hoodIsClose have no effect here.
     */
    fun allDoorsIsClose(): Boolean {
        var isLock = true
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                isLock = when (secondData.id) {
                    "0x0301040002", "0x0301040005", "0x0301040008", "0x030104000B" -> isLock && secondData.value == "3"
                    else -> isLock
                }
            }
        }
        return isLock
    }

    /**
     * Uses the same fold over five window ids, each of which must have the value "3".
     */
    fun allWindowsIsClose(): Boolean {
        var isLock = true
        StoredVehicleDataResponse.vehicleData.data.forEach { fisrstData ->
            fisrstData.field.forEach { secondData ->
                isLock = when (secondData.id) {
                    "0x0301050001", "0x0301050003", "0x0301050005", "0x0301050007", "0x030105000B" -> isLock && secondData.value == "3"
                    else -> isLock
                }
            }
        }
        return isLock
    }
}
