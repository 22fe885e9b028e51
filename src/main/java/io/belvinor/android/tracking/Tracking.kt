/*
 * A global entry point that forwards every TrackingDelegate call to the Sensors Data delegate once
 * install has run, and to the no-op delegate before that. Calls made before install are dropped,
 * not queued, and listeners added then are lost. Calling install again builds a new delegate, so
 * earlier listeners stay with the replaced one.
 */
package io.belvinor.android.tracking

import android.content.Context
import android.webkit.WebView
import com.google.protobuf.MessageLite

object Tracking : TrackingDelegate {

    /**
     * Stays null until install sets it.
     */
    private var sensorsDataDelegate: TrackingDelegate? = null

    /**
     * Resolved on every call, so later calls reach whatever delegate install last set.
     */
    private val delegate: TrackingDelegate
        get() = sensorsDataDelegate ?: EmptyTrackingDelegate

    fun install(
        context: Context,
        serverUrl: String,
        debug: Boolean = false,
        eventNameExtractor: (MessageLite) -> String,
        staticProperties: Map<String, String>? = null,
        dynamicPropertiesProvider: (() -> Map<String, String>)? = null
    ) {
        // Constructing the delegate starts and configures the SDK immediately.
        sensorsDataDelegate = SensorsDataTrackingDelegate(
            context,
            serverUrl,
            debug,
            eventNameExtractor,
            staticProperties,
            dynamicPropertiesProvider
        )
    }

    override fun track(model: MessageLite) {
        delegate.track(model)
    }

    override fun login(userId: String) {
        delegate.login(userId)
    }

    override fun logout() {
        delegate.logout()
    }

    override fun showUpWebView(webView: WebView) {
        delegate.showUpWebView(webView)
    }

    override fun trackTimerStart(event: String) {
        delegate.trackTimerStart(event)
    }

    override fun addOnTrackListener(listener: OnTrackListener) {
        delegate.addOnTrackListener(listener)
    }

    override fun removeOnTrackListener(listener: OnTrackListener) {
        delegate.removeOnTrackListener(listener)
    }

    override fun setEnableUpload(enable: Boolean) {
        delegate.setEnableUpload(enable)
    }
}
