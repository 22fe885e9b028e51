/*
 * Holds the group list, which is empty by default, so a default scan finds nothing.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class FawvwDetailVehicleData(
    val data: List<FawvwDetailFisrstData> = listOf()
)
