/*
 * Describes a widget foreground as one of four variants, each with a fixed type label, and builds
 * a Gson TypeAdapterFactory that registers every variant class under that same label. Common and
 * Solid carry an Int color.
 */
package io.belvinor.android.box.db.entity

import androidx.annotation.Keep
import com.google.gson.TypeAdapterFactory
import io.belvinor.android.box.util.json.RuntimeTypeAdapterFactory

@Keep
sealed class WidgetForegroundAppearance(val type: String) {
    @Keep
    object Default : WidgetForegroundAppearance("default")

    @Keep
    object Miui : WidgetForegroundAppearance("miui")

    @Keep
    data class Common(val color: Int) :
        WidgetForegroundAppearance("common")

    @Keep
    data class Solid(val color: Int) :
        WidgetForegroundAppearance("solid")

    companion object {
        @JvmField
        val factory: TypeAdapterFactory = RuntimeTypeAdapterFactory(
            WidgetForegroundAppearance::class.java
        ).apply {
            // Each label repeats the type string its class passes to the constructor; the
            // registration order differs from the declaration order.
            registerSubtype(Default::class.java, "default")
            registerSubtype(Common::class.java, "common")
            registerSubtype(Solid::class.java, "solid")
            registerSubtype(Miui::class.java, "miui")
        }
    }
}
