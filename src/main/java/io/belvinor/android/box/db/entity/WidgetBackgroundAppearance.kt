/*
 * Describes a widget background as one of five variants, each passing a fixed label to type, and
 * builds a Gson TypeAdapterFactory that registers every variant class under that same label.
 * Common and Solid carry an Int color, and Picture carries a path string.
 */
package io.belvinor.android.box.db.entity

import androidx.annotation.Keep
import com.google.gson.TypeAdapterFactory
import io.belvinor.android.box.util.json.RuntimeTypeAdapterFactory

@Keep
sealed class WidgetBackgroundAppearance(val type: String) {

    @Keep
    object Default : WidgetBackgroundAppearance("default")

    @Keep
    object Transparent : WidgetBackgroundAppearance("transparent")

    @Keep
    data class Common(val color: Int) :
        WidgetBackgroundAppearance("common")

    @Keep
    data class Solid(val color: Int) :
        WidgetBackgroundAppearance("solid")

    @Keep
    data class Picture(val path: String) :
        WidgetBackgroundAppearance("picture")

    companion object {
        @JvmField
        val factory: TypeAdapterFactory = RuntimeTypeAdapterFactory(
            WidgetBackgroundAppearance::class.java
        ).apply {
            // Each label repeats the type string its class passes to the constructor, so a new
            // variant needs both set to the same value.
            registerSubtype(Default::class.java, "default")
            registerSubtype(Transparent::class.java, "transparent")
            registerSubtype(Solid::class.java, "solid")
            registerSubtype(Picture::class.java, "picture")
            registerSubtype(Common::class.java, "common")
        }
    }

}
