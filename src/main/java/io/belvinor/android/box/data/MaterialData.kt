/*
 * Parcelable data holder for one material item, carrying optional media, user and widget fields
 * plus a required itemType. It keeps R2 lint-marked with @Keep, and Parcelize generates its
 * Parcelable code. The theme helpers chain together: backgroundTheme is turned into a "gif_" data
 * theme key by transformToDataTheme, and transformToUiTheme then turns that key into a pair of
 * drawable resource ids.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.bradalor.birth.R
import io.belvinor.android.box.data.base.Picture
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MaterialData(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    var key: String? = null,
    val type: String? = null,
    val video: Video? = null,
    val photo: Picture? = null,
    val picture: Picture? = null,
    val item: Picture? = null,
    val publisher: User? = null,
    val description: String? = null,
    val preview: Picture? = null,
    val previewImg: String? = null,
    val user: User? = null,
    /**
     * [backgroundTheme] 背景主题，透明背景为 window_theme_transparent，其余识别的值为 window_theme_default 或 window_theme_1~window_theme_8
     */
    val backgroundTheme: String? = null,
    val status: String? = null,
    val name: String? = null,
    val widgetFamily: String? = null,
    val widgetType: String? = null,
    val config: ExploreItemConfig? = null,
    val audioUrl: String? = null,
    val entry: ExploreItemDefaultEntry? = null,
    val itemType: String,
    val index: Int? = null,
    val needVip: Boolean? = null,
    val category: String? = null,
    val previewImage: String? = null
) : Parcelable {
    /**
     * True for null and for every value except the exact transparent key, so null or
     * "window_theme_3" gives true and only "window_theme_transparent" gives false.
     */
    fun needLight() = backgroundTheme != "window_theme_transparent"

    fun transformToDataTheme(): String {
        // Matching is exact and case-sensitive, and each recognised value gains a "gif_" prefix;
        // null, "window_theme_default" and any unlisted string such as "window_theme_9" all fall
        // through to "gif_window_theme_default".
        return when (backgroundTheme) {
            "window_theme_transparent" -> {
                "gif_window_theme_transparent"
            }
            "window_theme_1" -> {
                "gif_window_theme_1"
            }
            "window_theme_2" -> {
                "gif_window_theme_2"
            }
            "window_theme_3" -> {
                "gif_window_theme_3"
            }
            "window_theme_4" -> {
                "gif_window_theme_4"
            }
            "window_theme_5" -> {
                "gif_window_theme_5"
            }
            "window_theme_6" -> {
                "gif_window_theme_6"
            }
            "window_theme_7" -> {
                "gif_window_theme_7"
            }
            "window_theme_8" -> {
                "gif_window_theme_8"
            }

            else -> "gif_window_theme_default"
        }
    }

    /**
     * Reads the key from transformToDataTheme rather than backgroundTheme, so a new theme needs a
     * branch in both methods to get its own drawables.
     */
    fun transformToUiTheme(): Pair<Int, Int> {
        // These starting values are what the default branch also assigns, so an unmatched key
        // yields the default top and bottom drawables.
        var topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_default
        var bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_default
        when (transformToDataTheme()) {
            "gif_window_theme_1" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_1
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_1
            }
            "gif_window_theme_2" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_2
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_2
            }
            "gif_window_theme_3" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_3
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_3
            }
            "gif_window_theme_4" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_4
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_4
            }
            "gif_window_theme_5" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_5
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_5
            }
            "gif_window_theme_6" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_6
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_6
            }
            "gif_window_theme_7" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_7
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_7
            }
            "gif_window_theme_8" -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_8
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_8
            }
            "gif_window_theme_transparent" -> {
                // The transparent theme shares the default top drawable and differs only in its
                // bottom drawable.
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_default
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_transparent
            }

            else -> {
                topDrawable = R.drawable.ill_bluetooth_headset_gif_bg_theme_default
                bottomDrawable = R.drawable.ill_bluetooth_headset_gif_bottom_bg_theme_default
            }
        }
        // Callers read by position: first is the top drawable id, second is the bottom one, e.g.
        // "window_theme_2" gives the bg_theme_2 and bottom_bg_theme_2 pair.
        return Pair(topDrawable, bottomDrawable)
    }
}
