package app.webview

import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Base web client of the app's pages: a page with a bad certificate is logged and not loaded.
 */
open class SslAwareWebViewClient : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Log.w("IfWeb", "ssl error ${error?.primaryError} on ${error?.url}")
        handler?.cancel()
    }
}
