/*
 * Reports a missed count, zero when the value is not supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class HitokotoFontsCheckResponse(
    val missed: Int = 0
)
