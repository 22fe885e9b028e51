/*
 * Sends protobuf events to the Sensors Data analytics SDK and configures the SDK's shared
 * singleton once, at construction. track derives an event name from the message through the
 * supplied extractor. It Base64-encodes the message bytes into one property, passes both to the
 * SDK, and then notifies the registered listeners. Super properties come from a fixed map
 * registered once and from a provider that the SDK's dynamic super properties hook queries.
 */
package io.belvinor.android.tracking

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import com.google.protobuf.MessageLite
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import org.json.JSONObject

class SensorsDataTrackingDelegate(
    context: Context,
    serverUrl: String,
    debug: Boolean = false,
    private val eventNameExtractor: (MessageLite) -> String,
    staticProperties: Map<String, String>? = null,
    dynamicPropertiesProvider: (() -> Map<String, String>)? = null
) : TrackingDelegate {

    /**
     * Fetched from the SDK singleton on every access instead of being kept in a field.
     */
    private val api: SensorsDataAPI
        get() = SensorsDataAPI.sharedInstance()

    /**
     * Adding the same listener twice stores it only once.
     */
    private val onTrackListeners = hashSetOf<OnTrackListener>()

    init {
        SensorsDataAPI.startWithConfigOptions(
            context.applicationContext,
            SAConfigOptions(serverUrl)
        )
        api.enableLog(debug)
        api.enableAutoTrack(
            listOf(
                SensorsDataAPI.AutoTrackEventType.APP_START,
                SensorsDataAPI.AutoTrackEventType.APP_END
            )
        )
        // Skipped when no map is given; an empty map registers an empty object.
        staticProperties?.toJSON()?.let {
            api.registerSuperProperties(it)
        }
        // With no provider, this returns an empty JSONObject instead of null.
        api.registerDynamicSuperProperties(object : SensorsDataDynamicSuperProperties {
            override fun getDynamicSuperProperties(): JSONObject {
                val props = dynamicPropertiesProvider?.invoke()
                return props?.toJSON() ?: JSONObject()
            }
        })
    }

    private fun model2String(model: MessageLite): String {
        // NO_WRAP keeps the Base64 text on one line, without newline characters.
        return Base64.encodeToString(model.toByteArray(), Base64.NO_WRAP)
    }

    override fun track(model: MessageLite) {
        val name = eventNameExtractor(model)
        // The single property proto_bin_data carries the whole message as Base64 text, wrapped in
        // StringX.
        val properties = mapOf(
            "proto_bin_data" to StringX(model2String(model)),
        ).toJSON()
        api.track(name, properties)
        // Listeners run after the SDK call, and a throwing listener is ignored so the rest still
        // run.
        onTrackListeners.forEach {
            runCatching { it.onTrack(name, model) }
        }
    }

    override fun login(userId: String) {
        // An empty user id is dropped without calling the SDK.
        if (userId.isNotEmpty()) {
            api.login(userId)
        }
    }

    override fun logout() {
        api.logout()
    }

    override fun showUpWebView(webView: WebView) {
        api.showUpWebView(webView, false, true)
    }

    override fun trackTimerStart(event: String) {
        api.trackTimerStart(event)
    }

    override fun setEnableUpload(enable: Boolean) {
        // 255 allows flushing on every network type, 0 on none
        api.setFlushNetworkPolicy(if (enable) 255 else 0)
    }

    override fun addOnTrackListener(listener: OnTrackListener) {
        onTrackListeners.add(listener)
    }

    override fun removeOnTrackListener(listener: OnTrackListener) {
        onTrackListeners.remove(listener)
    }
}
