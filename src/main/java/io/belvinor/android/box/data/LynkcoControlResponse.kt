/*
 * Carries a single isSuccess flag, false unless a value is supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoControlResponse(
        val isSuccess: Boolean = false
)
