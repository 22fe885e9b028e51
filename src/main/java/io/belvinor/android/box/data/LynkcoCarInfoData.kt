/*
 * One car's descriptive fields, including vin and plate number, all strings defaulting to empty
 * text.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoCarInfoData(
    val seriesName: String = "",
    val vin: String = "",
    val plateNo: String = "",
    val vehiclePhotoSmall: String = "",
    val colorName: String = "",
    val carProveStatus: String = ""
)
