/*
 * Carries a video url and a preview url, both defaulting to empty.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class BluetoothVideoImportData(
    val url: String = "",
    val previewUrl: String = ""
)
