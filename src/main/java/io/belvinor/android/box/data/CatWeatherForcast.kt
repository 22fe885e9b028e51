/*
 * One forecast day as text fields plus a code array; as a plain class, instances compare by
 * reference, not by field values.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CatWeatherForcast(
    val date: String,
    val week: String,
    val weather: String,
    val maxtemp: String,
    val mintemp: String,
    val wind: String,
    val windpower: String,
    val weatherCode: IntArray,
    val hfWeatherCodeMap: String
) : Parcelable
