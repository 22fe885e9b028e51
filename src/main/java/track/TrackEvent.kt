package track

import app.track.WidgetInfoProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import page.PageType

/**
 * One named analytics event with map-valued properties and extras, sent through the Sensors
 * analytics SDK. The page name prefers page, then the source's large style, like EventReporter.
 */
class TrackEvent(
    val source: WidgetInfoProvider?,
    val page: PageType?,
    val eventName: () -> String,
) {
    var properties: () -> Map<String, Any?> = { emptyMap() }
    var extras: () -> Map<String, Any?> = { emptyMap() }

    fun send() {
        val json = JSONObject()
        json.put("page_name", (page ?: source?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED).name)
        // Extras are written after properties, so an extra wins on a shared key.
        (properties() + extras()).forEach { (key, value) -> json.put(key, value) }
        SensorsDataAPI.sharedInstance().track(eventName(), json)
    }
}
