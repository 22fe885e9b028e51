/*
 * Carries a location's coordinate type, latitude, longitude and place names, with fixed default
 * coordinates; @Keep protects it from shrinking, and error is transient.
 */
package io.belvinor.android.box.util.constants

import androidx.annotation.Keep

@Keep
data class Location(
    val coordType: String = "",
    val lat: Double = 40.22077,
    val lng: Double = 116.23128,
    val country: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    @field:Transient val error: Boolean = false
)
