/*
 * Immutable address-and-name pair; @Keep preserves it through code shrinking.
 */
package io.belvinor.android.box.ui.bluetooth.compose

import androidx.annotation.Keep

@Keep
data class Bluetooth(
    val address: String,
    val name: String,
)
