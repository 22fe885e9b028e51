package trackerconfig

import android.content.Context
import com.google.protobuf.MessageLite

/**
 * What the app's [tracker.Tracker] installs the analytics SDK ([io.belvinor.android.tracking.Tracking])
 * with: SDK logging ([debug]), the event name of a built event, the properties sent with every event
 * and the provider of those read anew for each event.
 */
class TrackerConfig(
    val context: Context,
    val debug: Boolean,
    val eventNameExtractor: (MessageLite) -> String,
    val staticProperties: Map<String, String>?,
    val dynamicPropertiesProvider: (() -> Map<String, String>)?,
) {
    /**
     * Where the events are sent. The JVM setting app.backend.url points them at the stand-in server
     * (stubs/server, "/sa"), as it does for the API client.
     */
    val serverUrl: String
        get() = System.getProperty("app.backend.url")?.let { "$it/sa" } ?: SERVER_URL

    companion object {
        /** Stand-in address: the analytics server the events go to is not in the code. */
        const val SERVER_URL = "https://analytics.example/sa"
    }
}
