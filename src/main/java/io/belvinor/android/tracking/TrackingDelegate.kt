/*
 * Declares what a tracking backend must provide: recording protobuf events, starting timers, login
 * state, upload switching, showing a WebView, and adding or removing OnTrackListener callbacks.
 */
package io.belvinor.android.tracking

import android.webkit.WebView
import com.google.protobuf.MessageLite

interface TrackingDelegate {
    fun track(model: MessageLite)
    fun trackTimerStart(event: String)

    fun login(userId: String)
    fun logout()

    fun setEnableUpload(enable: Boolean)
    fun showUpWebView(webView: WebView)

    fun addOnTrackListener(listener: OnTrackListener)
    fun removeOnTrackListener(listener: OnTrackListener)
}
