/*
 * Bundles one location's region fields with an optional current reading and an optional forecast
 * list, parcelable for passing between Android components.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CatWeatherEntry(
    val province: String,
    val city: String,
    val adcode: String,
    val live: CatWeatherLives? = null,
    val forecasts: List<CatWeatherForcast>? = null,
    val location: String
) : Parcelable
