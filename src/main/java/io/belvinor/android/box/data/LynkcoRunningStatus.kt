package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Running values stay strings as the service sends them; warnings use "0" for normal.
 */
@Keep
class LynkcoRunningStatus(
    val fuelLevel: String = "",
    val aveFuelConsumption: String = "",
    val avgSpeed: String = "",
    val engineCoolantLevelStatus: String = "",
    val engineOilLevelStatus: String = "",
    val engineOilPressureWarning: String = ""
)
