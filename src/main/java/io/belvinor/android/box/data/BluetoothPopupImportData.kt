/*
 * Holds the popup payload from the Bluetooth popup import call and maps its raw backgroundTheme
 * and type strings to UI keys. Every field has an empty or null default, so missing values still
 * produce a default theme and the video window type.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * 蓝牙弹窗导入返回数据
 * 业务参见[BluetoothPopupImportResponse]
 */
@Keep
data class BluetoothPopupImportData(
    val id: String = "",
    val title: String = "",
    val bio: String = "",
    val key: String = "",
    val type: String = "", //   STATIC,DYNAMIC:gif   VIDEO:视频
    val backgroundTheme: String? = null,
    val createdAt: String = "",
    val shareText: String = "",
    val photoUrl: String? = null,
    val audioUrl: String? = null,
    val video: BluetoothVideoImportData? = null
) : SuccessResponse() {

    /**
     * 需要显示成gif主题
     */
    fun transformToUiTheme(): String {
        // Each listed key gains a gif_ prefix; null or any unlisted value, such as window_theme_9,
        // falls back to gif_window_theme_default.
        return when (backgroundTheme) {
            "window_theme_transparent" -> "gif_window_theme_transparent"
            "window_theme_1" -> "gif_window_theme_1"
            "window_theme_2" -> "gif_window_theme_2"
            "window_theme_3" -> "gif_window_theme_3"
            "window_theme_4" -> "gif_window_theme_4"
            "window_theme_5" -> "gif_window_theme_5"
            "window_theme_6" -> "gif_window_theme_6"
            "window_theme_7" -> "gif_window_theme_7"
            "window_theme_8" -> "gif_window_theme_8"
            else -> "gif_window_theme_default"
        }
    }

    fun transformToUiWindowType(): String {
        // STATIC and DYNAMIC both use the gif window; any other value, including an empty type,
        // selects the video window.
        return when (type) {
            "STATIC" -> "window_type_gif"
            "DYNAMIC" -> "window_type_gif"
            else -> "window_type_video"
        }
    }

}
