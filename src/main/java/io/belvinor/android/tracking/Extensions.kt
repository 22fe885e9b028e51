/*
 * String helpers turn underscore-separated names into camel or Pascal case, and a map helper
 * builds a JSONObject, silently skipping any entry that put rejects.
 */
package io.belvinor.android.tracking

import java.util.Locale
import org.json.JSONObject

/**
 * Example: "USER_ID" lowercases to "user_id", splits into ["user","id"], and joins as "userId".
 */
fun String.underline2camel(): String {
    val lowerSelf = lowercase(Locale.getDefault())
    return lowerSelf.split("_").mapIndexed { index, s ->
        if (index == 0) {
            s
        } else {
            s.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
    }.joinToString(separator = "")
}

fun String.underline2Pascal(): String {
    val lowerSelf = lowercase(Locale.ROOT)
    return lowerSelf.split("_").joinToString(separator = "") {
        it.replaceFirstChar { c -> c.titlecase(Locale.ROOT) }
    }
}

fun Map<String, Any>.toJSON(): JSONObject {
    val json = JSONObject()
    forEach { (key, value) ->
        runCatching { json.put(key, value) }
    }
    return json
}
