/*
 * A no-op TrackingDelegate: every method ignores its arguments and returns at once, so callers can
 * use tracking safely before a real backend is installed.
 */
package io.belvinor.android.tracking

import android.webkit.WebView
import com.google.protobuf.MessageLite

object EmptyTrackingDelegate : TrackingDelegate {

    override fun track(model: MessageLite) {}

    override fun login(userId: String) {}

    override fun logout() {}

    override fun showUpWebView(webView: WebView) {}

    override fun trackTimerStart(event: String) {}

    override fun setEnableUpload(enable: Boolean) {}

    override fun addOnTrackListener(listener: OnTrackListener) {}

    override fun removeOnTrackListener(listener: OnTrackListener) {}
}
