/*
 * Reverse-geocode result holding the formatted address, empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class AmapRegeocode(
    val formatted_address: String = ""
)
