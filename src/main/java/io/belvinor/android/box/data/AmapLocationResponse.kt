/*
 * Reverse-geocoding response that uses an empty regeocode when none is given.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class AmapLocationResponse(
    val regeocode: AmapRegeocode = AmapRegeocode()
)
