/*
 * Converts a map, or a protobuf message via EventParser, into a JSONObject.
 */
package io.belvinor.android.tracking

import com.google.protobuf.MessageLite
import org.json.JSONObject

fun Map<String, Any?>.toJSON(): JSONObject =
    JSONObject().also {
        // Entries that put rejects, such as a NaN Double, are skipped silently.
        forEach { (key, value) ->
            runCatching { it.put(key, value) }
        }
    }

fun MessageLite.toJSON(): JSONObject = JSONObject().also { json ->
    EventParser.parse(this, json)
}
