/*
 * Turns a JSON string with a "type" field into a foreground or background widget appearance,
 * reading the colour or path that some types carry. Both parsers wrap all their work in
 * runCatching, so bad JSON, a missing "type", an unknown type or a failed field lookup all yield
 * Default instead of throwing.
 */
package io.belvinor.android.box.db.entity

import org.json.JSONObject

object WidgetAppearanceParser {

    @JvmStatic
    fun parseForegroundAppearance(json: String): WidgetForegroundAppearance {
        return kotlin.runCatching {
            val root = JSONObject(json)
            when (root.getString("type")) {
                "default" -> WidgetForegroundAppearance.Default
                "solid" -> WidgetForegroundAppearance.Solid(root.findValue("color"))
                "common" -> WidgetForegroundAppearance.Common(root.findValue("color"))
                "miui" -> WidgetForegroundAppearance.Miui
                else -> null
            }
        }.getOrNull() ?: WidgetForegroundAppearance.Default
    }

    @JvmStatic
    fun parseBackgroundAppearance(json: String): WidgetBackgroundAppearance {
        return kotlin.runCatching {
            val root = JSONObject(json)
            when (root.getString("type")) {
                "default" -> WidgetBackgroundAppearance.Default
                "transparent" -> WidgetBackgroundAppearance.Transparent
                "solid" -> WidgetBackgroundAppearance.Solid(root.findValue("color"))
                "common" -> WidgetBackgroundAppearance.Common(root.findValue("color"))
                "picture" -> WidgetBackgroundAppearance.Picture(root.findValue("path"))
                else -> null
            }
        }.getOrNull() ?: WidgetBackgroundAppearance.Default
    }

    // Falls back to the first non-"type" field of the expected type when the key is missing.
    @Throws(IllegalStateException::class)
    private inline fun <reified T : Any> JSONObject.findValue(key: String): T {
        // A key that is present but whose value is not a T fails outright; only a missing key
        // starts the search of other fields.
        return (
            if (has(key)) {
                get(key)
            } else {
                // Scans the other keys in the order keys() yields them and keeps the first value
                // that is an instance of T; for example {"type":"solid"} has no other field, so
                // this yields null and the call errors, which the callers turn into Default.
                keys().run {
                    var result: Any? = null
                    for (k in this) {
                        if (k == "type") {
                            continue
                        }
                        result = get(k) as? T
                        if (result != null) {
                            break
                        }
                    }
                    result
                }
            } as? T
            ) ?: error("Can't found dirty field of the type (${T::class.simpleName})")
    }
}
