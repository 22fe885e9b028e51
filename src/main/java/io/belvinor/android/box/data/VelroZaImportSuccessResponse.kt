/*
 * A SuccessResponse whose data stays null when no VelroZaImportData is supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class VelroZaImportSuccessResponse(
    val data: VelroZaImportData? = null
) : SuccessResponse()
