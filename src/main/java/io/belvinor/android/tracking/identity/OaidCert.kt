/*
 * Holds one oaid string; @Keep stops code shrinking from removing or renaming it.
 */
package io.belvinor.android.tracking.identity

import androidx.annotation.Keep

@Keep
internal data class OaidCert(val oaid: String)
