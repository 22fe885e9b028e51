/*
 * Models one data group: an id plus the fields that FawvwDetailData scans.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwDetailFisrstData(
    val id: String = "",
    val field: List<FawvwDetailSecondData> = listOf()
)
