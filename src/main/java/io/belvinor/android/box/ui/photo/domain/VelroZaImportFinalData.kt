/*
 * Record of a title, subtitle, audio path and photo path, where every field has a default value.
 */
package io.belvinor.android.box.ui.photo.domain

import androidx.annotation.Keep

@Keep
data class VelroZaImportFinalData(
    val title: String = "",
    val subtitle: String = "",
    val audioPath: String = "",
    val photoPath: String = "",
)
