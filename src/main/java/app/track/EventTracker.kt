/*
 * Turns a protobuf message into a JSONObject through MessageJsonWriter and writes it to the debug
 * log under the event name. Nothing is sent elsewhere.
 */
package app.track

import app.log.Logger
import app.uploadlog.json.MessageJsonWriter
import com.google.protobuf.MessageLite
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

class EventTracker {

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    fun trackEvent(eventName: String, event: MessageLite) {
        val jsonObject = JSONObject()
        // Reflection and JSON errors from the writer are not caught here and reach the caller.
        MessageJsonWriter.writeMessage(event, jsonObject)
        val trackJsonObject = "box track: $eventName \n $jsonObject"
        Logger.debug(null) { trackJsonObject }
    }
}
