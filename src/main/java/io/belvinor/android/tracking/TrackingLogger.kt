/*
 * Adapts the listener callback for logging. Each onTrack turns the protobuf event into JSON
 * through EventDumper.dump and hands the result, with its name, to the subclass's onTrackLog.
 */
package io.belvinor.android.tracking

import com.google.protobuf.MessageLite
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException

/**
 * 通过 OnTrackListener 将事件转为 JSON 后交给 onTrackLog 输出
 */
abstract class TrackingLogger : OnTrackListener {

    /**
     * Nothing is caught here, so reflection and JSON errors from dumping reach whoever called
     * onTrack.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    override fun onTrack(eventName: String, event: MessageLite) {
        onTrackLog(eventName, EventDumper.dump(event))
    }

    abstract fun onTrackLog(eventName: String, event: JSONObject)
}
