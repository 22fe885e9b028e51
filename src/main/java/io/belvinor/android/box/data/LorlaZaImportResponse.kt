/*
 * Response wrapper holding an optional import record, null by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class LorlaZaImportResponse(
    val data: LorlaZaImportData? = null
)
