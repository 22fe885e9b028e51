/*
 * Callback given each event's name and message after the delegate's track call;
 * SensorsDataTrackingDelegate swallows anything it throws.
 */
package io.belvinor.android.tracking

import com.google.protobuf.MessageLite
import java.lang.reflect.InvocationTargetException
import org.json.JSONException

interface OnTrackListener {

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    fun onTrack(eventName: String, event: MessageLite)
}
