/*
 * City liveability snapshot with a level, air quality index, radiation and live weather, plus a
 * text label for the level.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Alive(
    val city: String,
    val aliveLevel: Int,
    val aqi: Double,
    val radiation: Radiation,
    val liveWeather: CatWeatherLives
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Levels 1, 2, 4 and 5 get fixed labels; 3 or any other value, such as 0, gets 一般.
     */
    fun status(): String {
        return when (aliveLevel) {
            1 -> "恶劣"
            2 -> "艰苦"
            4 -> "舒适"
            5 -> "惬意"
            else -> "一般"
        }
    }
}
