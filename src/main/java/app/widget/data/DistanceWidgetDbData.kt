package app.widget.data

import android.location.LocationManager
import io.belvinor.android.box.data.User
import io.belvinor.android.location.IfLoc

data class DistanceWidgetDbData(
    val id: Int,
    val lng: Double?,
    val lat: Double?,
    val theme: Int,
    @JvmField
    val distance: Double?,
    @JvmField
    val user: User,
    val customNickname: String,
) {

    /**
     * Truncates toward zero and caps at 999, e.g. 12345.6 m gives 12 and 1,500,000 m gives 999.
     */
    fun distanceKm(): Int? =
        distance?.div(1000)?.toInt()?.coerceAtMost(999)

    fun distanceMeters() = distance?.toInt()

    fun isDistanceUnknown(): Boolean {
        // A (0.0, 0.0) pair counts as no coordinates.
        if (lng != null && lat != null && (lat != 0.0 || lng != 0.0)) {
            // check whether the GPS or the network location provider is enabled
            val locationEnabled = runCatching {
                IfLoc.isGpsEnabled() ||
                    IfLoc.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }.getOrNull()
            // A failed provider check yields null and falls through to the distance test.
            if (locationEnabled == false) return false
        }
        return distance == null
    }

    /**
     * True when no own coordinates are stored (either one null); a (0.0, 0.0) pair counts as none,
     * as in isDistanceUnknown.
     */
    fun isMyLocationEmpty(): Boolean =
        lng == null || lat == null || (lat == 0.0 && lng == 0.0)
}
