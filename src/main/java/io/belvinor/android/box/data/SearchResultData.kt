/*
 * Holds one named group of search results with a type string and its items; the companion lists
 * known type values.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class SearchResultData(
    var type: String = "",
    var name: String = "",
    val items: List<SearchResultDataItem> = emptyList()
) {

    /**
     * Known values for type; since type is a plain String, other values are not rejected.
     */
    companion object {
        const val TYPE_AUDIO_PHOTO = "audio-photo"
        const val TYPE_CHARGING_ANIM = "charging-animation"

        // 蓝牙弹窗
        const val TYPE_BLUETOOTH_POPUP = "bluetooth-popup"
    }
}
