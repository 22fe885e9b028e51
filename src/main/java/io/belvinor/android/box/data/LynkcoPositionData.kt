package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Coordinates in milliarcseconds (3,600,000 per degree), as strings.
 */
@Keep
class LynkcoPositionData(
    val longitude: String = "",
    val latitude: String = ""
)
