/*
 * Climate readings as strings: temperatures, four window statuses and a sunroof status.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * preClimateActive is the only non-string field and defaults to false.
 */
@Keep
class LynkcoClimateStatus(
        val interiorTemp: String = "",
        val winStatusDriverRear: String = "",
        val sunroofOpenStatus: String = "",
        val winStatusPassenger: String = "",
        val winStatusDriver: String = "",
        val winStatusPassengerRear: String = "",
        val preClimateActive: Boolean = false,
        val exteriorTempValidity: String = "",
        val exteriorTemp: String = ""
)
