/*
 * Binds a WebView held by a BrowserHolder to its host. The constructor configures settings and
 * installs delegating chrome and page clients, using defaults where the holder gives none. It also
 * observes the activity's lifecycle so that pause, resume and destroy reach the WebView.
 * loadUrlWithParams needs a constructed IfWeb: it adds two JavaScript bridges, registers their
 * handlers and stores the UI bridge in the holder. It then applies UI settings taken from the
 * URL's query and loads the page.
 */
package io.belvinor.android.webview

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.bundle.BaseHelper
import app.birth.util.applyWebUiParam
import app.widget4.JsonUtils
import hybrid.bridge.HybridWebBridge
import hybrid.OpenHybridBridge
import hybrid.JikeHybridBridge
import app.webview.bridge.JsBridge
import io.belvinor.android.webview.hybrid.HybridHandlerFactory
import io.belvinor.android.webview.hybrid.scheme.ui.WebUiParam
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject
import app.page.PageContext
import app.util4.MultiTypeWrapper
import web.chrome.DelegatingChromeClient
import web.chrome.FileChooserChromeClient
import app.webview.DelegatingWebViewClient
import app.webview.SslAwareWebViewClient
import app.webview.callback.BrowserHolder
import webhost.WebViewSupplier
import app.dialog.WebViewSettingsConfigurator
import app.bundle.putAllJson
import java.lang.reflect.Method

class IfWeb(
    @JvmField val params: BrowserHolder
) : LifecycleObserver {

    /**
     * Stays null when the holder has no callbacks; loadUrlWithParams then skips the UI-parameter
     * step.
     */
    @JvmField
    var uiHandler: MultiTypeWrapper? = null

    init {
        // With no activity, no observer is added and the lifecycle methods below are never
        // triggered.
        val lifeCycleOwner: LifecycleOwner? = params.activity
        (params.presenter ?: WebViewSettingsConfigurator())
            .configure(params.getWebView())

        // setup webview client
        params.getWebView().webChromeClient = DelegatingChromeClient().apply {
            delegate = params.settings ?: FileChooserChromeClient()
        }
        params.getWebView().webViewClient = DelegatingWebViewClient().apply {
            delegate = params.loader ?: SslAwareWebViewClient()
        }
        // Registered last, after the clients are in place.
        lifeCycleOwner?.lifecycle?.addObserver(this)

        params.callbacks?.let {
            uiHandler = MultiTypeWrapper(webUiHost = it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // removeAllViews runs before destroy; any exception from either is swallowed.
        runCatching {
            params.getWebView().removeAllViews()
            params.getWebView().destroy()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        params.getWebView().onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        params.getWebView().onResume()
        // resumeTimers is global to all WebViews in the process, not just this one.
        params.getWebView().resumeTimers()
    }

    companion object {
        private const val TAG = "IfWeb"

        @JvmStatic
        fun loadUrlWithParams(web: IfWeb, url: String) {
            // Left empty, so loadUrl sends no extra headers.
            val header = mutableMapOf<String, String>()
            val params = web.params
            val basicBridge = OpenHybridBridge(params.getWebView())
            // The basic bridge gets supplier index 1 and the UI bridge index 0.
            val basicHandler = HybridWebBridge(basicBridge, WebViewSupplier(params, 1))
            val uiBridge = JikeHybridBridge(params.getWebView(), params.callbacks)
            val uiBridgeHandler = HybridWebBridge(uiBridge, WebViewSupplier(params, 0))
            // Each handler is exposed under its bridge's bridgeName. JavaScript interfaces take
            // effect on the next page load, so this must come before loadUrl.
            params.getWebView().addJavascriptInterface(basicHandler, basicBridge.bridgeName)
            params.getWebView().addJavascriptInterface(uiBridgeHandler, uiBridge.bridgeName)
            // If registerRgHandlers throws, the reflective registration is skipped too. The error
            // is logged and loading continues.
            runCatching {
                BaseHelper.registerRgHandlers(uiBridgeHandler)
                // handlers are registered through reflection on the factory's "register" method
                val register: Method = HybridHandlerFactory::class.java
                    .getMethod("register", JsBridge::class.java)
                for (handler in arrayOf(basicHandler, uiBridgeHandler)) {
                    register.invoke(null, handler)
                }
            }.onFailure {
                SentryLogcatAdapter.e(TAG, "registerHybridHandlers error", it)
            }
            // Set even when handler registration failed.
            params.bridge = uiBridgeHandler

            web.uiHandler?.let { wrapper ->
                runCatching {
                    val uiParams = JSONObject()
                    val outerUri = Uri.parse(url)
                    outerUri.queryParameterNames.map { param ->
                        val value = outerUri.getQueryParameter(param)
                        uiParams.putAllJson(param to value)
                    }
                    // A nested url parameter is parsed too, and its keys are added after the outer
                    // ones. For "…?url=https%3A%2F%2Fx%2Fy%3Fa%3D1&b=2", putAllJson receives url,
                    // b and then a.
                    outerUri.getQueryParameter("url")?.let {
                        val innerUri = Uri.parse(it)
                        innerUri.queryParameterNames.forEach { param ->
                            val value = innerUri.getQueryParameter(param)
                            uiParams.putAllJson(param to value)
                        }
                    }
                    // With no query parameters at all, no JSON mapping is attempted.
                    if (uiParams.length() != 0) {
                        val webUiParam = JsonUtils.fromJson(
                            WebUiParam::class.java,
                            uiParams.toString()
                        )
                        webUiParam?.let {
                            // If the wrapper's target is not a PageContext, the cast throws and
                            // runCatching absorbs it.
                            applyWebUiParam(wrapper.target as PageContext, it)
                        }
                    }
                }
            }

            params.getWebView().loadUrl(url, header)
        }
    }
}
