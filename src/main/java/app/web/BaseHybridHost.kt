/*
 * Hosts a JavaScript bridge on a WebView: page script calls nativeDispatch, which posts the JSON
 * to the UI thread for dispatch, and handleAction sends actions back by evaluating script against
 * window.<bridgeName>. Registered handlers live in the handlers map, and each one gets onDestroy
 * from the view's attach-state callback.
 */
package app.web

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.dispatch3.DispatchRunnable
import app.page.PageContext
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.webview.bridge.JsBridge
import app.widget4.AttachStateListener
import app.widget4.JsonUtils
import io.belvinor.android.webview.hybrid.method.HybridAction

abstract class BaseHybridHost(private val webView: WebView) : HybridHost, JsBridge {

    val handlers = HashMap<String, HybridActionBase>()

    init {
        webView.addOnAttachStateChangeListener(AttachStateListener(null) {
            for (h in handlers.values) h.onDestroy()
        })
    }

    abstract val bridgeName: String

    final override fun getHost(): BaseHybridHost = this

    override fun getBridge(): PageContext? = null

    final override fun getContext(): Context = webView.context

    /**
     * JavaScript interface calls arrive off the UI thread, so the raw JSON is posted to the
     * WebView's thread instead of being handled here.
     */
    @JavascriptInterface
    override fun nativeDispatch(jsonStr: String) {
        webView.post(DispatchRunnable(17, jsonStr, this))
    }

    final override fun handleAction(action: HybridAction?) {
        // The && guard skips the call when the page defines no webDispatch.
        val json = "window.$bridgeName.webDispatch && window.$bridgeName.webDispatch(%s)"
            .format(JsonUtils.toJson2(action))
        Log.i("IfWeb", json)
        runCatching {
            webView.evaluateJavascript(json, LogValueCallback())
        }
    }

    final override fun url(): String = webView.url.orEmpty()

    final override fun registerHandler(name: String, handler: HybridActionBase) {
        // Handlers are stored and notified only when bridgeName equals this literal; otherwise the
        // call does nothing.
        if ("JikeHybrid" != bridgeName) return
        handlers[name] = handler
        handler.onRegistered()
    }
}
