/*
 * Import record with empty-string or null defaults and a mapping from its type to a window tag.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class LorlaZaImportData(
    val id: String = "",
    val title: String = "",
    val key: String = "",
    val type: String = "",
    val createdAt: String = "",
    val photoUrl: String? = null,
    val video: BluetoothVideoImportData? = null
) : SuccessResponse() {
    /**
     * STATIC and DYNAMIC map to gif; VIDEO, empty or unknown types fall back to video.
     */
    fun transformToUiWindowType() = when (type) {
        "STATIC", "DYNAMIC" -> "window_type_gif"
        "VIDEO" -> "window_type_video"
        else -> "window_type_video"
    }
}
