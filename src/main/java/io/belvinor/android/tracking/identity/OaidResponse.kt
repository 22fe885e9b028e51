/*
 * Wraps one OaidCert as its data field, kept intact under shrinking by @Keep.
 */
package io.belvinor.android.tracking.identity

import androidx.annotation.Keep

@Keep
internal data class OaidResponse(
    val data: OaidCert
)
