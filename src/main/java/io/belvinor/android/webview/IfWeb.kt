package io.belvinor.android.webview

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.web.GsonHolder
import bridgehandlers.HybridBridgeHandler
import hybridbridges.BasicHybridBridge
import hybridbridges.UiHybridBridge
import hybridhandlers.HybridHandler
import io.belvinor.android.webview.hybrid.HybridHandlerFactory
import io.belvinor.android.webview.hybrid.scheme.ui.WebUiParam
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject
import pagecontext.PageContext
import app.util4.MultiTypeWrapper
import web.chrome.DelegatingChromeClient
import web.chrome.FileChooserChromeClient
import app.webview.DelegatingWebViewClient
import app.webview.SslAwareWebViewClient
import app.webview.callback.BrowserHolder
import webhost.WebViewSupplier
import app.dialog.WebViewSettingsConfigurator
import webui.applyUiParams
import webutils.prepareHybridBridge
import webutils.putAllJson
import java.lang.reflect.Method

class IfWeb(
    @JvmField val params: BrowserHolder
) : LifecycleObserver {

    @JvmField
    var uiHandler: MultiTypeWrapper? = null

    init {
        // Lifecycle hooks run automatically only when an activity is present; otherwise the
        // observer is never added.
        val lifeCycleOwner: LifecycleOwner? = params.activity
        (params.presenter ?: WebViewSettingsConfigurator())
            .configure(params.getWebView())

        // setup webview client
        params.getWebView().webChromeClient = DelegatingChromeClient().apply {
            // The delegating client keeps the supplied chrome client, or a FileChooserChromeClient
            // when none is given.
            delegate = params.settings ?: FileChooserChromeClient()
        }
        params.getWebView().webViewClient = DelegatingWebViewClient().apply {
            delegate = params.loader ?: SslAwareWebViewClient()
        }
        lifeCycleOwner?.lifecycle?.addObserver(this)

        params.uiCallbacks?.let {
            uiHandler = MultiTypeWrapper(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // removeAllViews comes before destroy, and any exception from either call is swallowed.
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
        // resumeTimers acts on every WebView in the process, not just this one.
        params.getWebView().resumeTimers()
    }

    companion object {
        private const val TAG = "IfWeb"

        /**
         * Both JavaScript interfaces are added before loadUrl, so the page being loaded can see
         * them.
         */
        @JvmStatic
        fun loadUrlWithParams(web: IfWeb, url: String) {
            val header = mutableMapOf<String, String>()
            val params = web.params
            val basicBridge = BasicHybridBridge(params.getWebView())
            val basicHandler = HybridBridgeHandler(basicBridge, WebViewSupplier(params, 1))
            val uiBridge = UiHybridBridge(params.getWebView(), params.uiCallbacks)
            val uiBridgeHandler = HybridBridgeHandler(uiBridge, WebViewSupplier(params, 0))
            params.getWebView().addJavascriptInterface(basicHandler, basicBridge.interfaceName())
            params.getWebView().addJavascriptInterface(uiBridgeHandler, uiBridge.interfaceName())
            // If reflective registration fails, the error is logged and loading still goes on with
            // the bridge set.
            runCatching {
                prepareHybridBridge(uiBridgeHandler)
                // handlers are registered through reflection on the factory's "register" method
                val register: Method = HybridHandlerFactory::class.java
                    .getMethod("register", HybridHandler::class.java)
                for (handler in arrayOf(basicHandler, uiBridgeHandler)) {
                    register.invoke(null, handler)
                }
            }.onFailure {
                SentryLogcatAdapter.e(TAG, "registerHybridHandlers error", it)
            }
            params.bridge = uiBridgeHandler

            web.uiHandler?.let { wrapper ->
                runCatching {
                    val uiParams = JSONObject()
                    val outerUri = Uri.parse(url)
                    // Collects query parameters from the outer URL, then from the URL held in its
                    // "url" parameter. For example, title=A&url=<inner> with inner color=red gives
                    // title, url and color.
                    outerUri.queryParameterNames.map { param ->
                        val value = outerUri.getQueryParameter(param)
                        uiParams.putAllJson(param to value)
                    }
                    outerUri.getQueryParameter("url")?.let {
                        val innerUri = Uri.parse(it)
                        innerUri.queryParameterNames.forEach { param ->
                            val value = innerUri.getQueryParameter(param)
                            uiParams.putAllJson(param to value)
                        }
                    }
                    // When no parameters were found, UI parsing is skipped; any failure in this
                    // block, including the PageContext cast, is swallowed.
                    if (uiParams.length() != 0) {
                        val webUiParam = GsonHolder.gson.fromJson(
                            WebUiParam::class.java,
                            uiParams.toString()
                        ) as WebUiParam?
                        webUiParam?.let {
                            (wrapper.target as PageContext).applyUiParams(it)
                        }
                    }
                }
            }

            // The URL is loaded with an empty header map whether or not the UI parameters applied.
            params.getWebView().loadUrl(url, header)
        }
    }
}
