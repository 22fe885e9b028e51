/*
 * Holds a voltage as text, empty by default rather than null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoAdditionalVehicleMainBatteryStatus(
    val voltage: String = ""
)
