/*
 * Current weather reading as text fields; the min and max temperatures and the code map default to
 * null when not supplied.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CatWeatherLives(
    val weather: String,
    val temperature: String,
    val wind: String,
    val windpower: String,
    val humidity: String,
    val reporttime: String,
    val mintemp: String? = null,
    val maxtemp: String? = null,
    val hfWeatherCodeMap: String? = null
) : Parcelable
