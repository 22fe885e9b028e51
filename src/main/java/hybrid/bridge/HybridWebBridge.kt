package hybrid.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import app.hybrid.handler.HybridDispatchAction
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.webview.bridge.JsBridge
import app.web.BaseHybridHost
import webpage.PageContext

/**
 * Forwards every call to [host]; registered handlers are wrapped in [HybridDispatchAction].
 */
class HybridWebBridge(val host: BaseHybridHost, val callback: (Any?) -> Unit) : JsBridge,
    HybridHost {
    /**
     * Returns the wrapped host itself, not this bridge, so callers reach the underlying host
     * directly.
     */
    override fun bridgeHost(): BaseHybridHost {
        return host
    }

    override fun dispatchAction(action: HybridAction) {
        host.dispatchAction(action)
    }

    override fun pageContext(): PageContext {
        return host.pageContext()
    }

    /**
     * Only registration is wrapped: the host stores a HybridDispatchAction that carries the
     * handler, host and callback, never the raw handler.
     */
    override fun registerHandler(name: String, handler: HybridActionBase) {
        host.registerHandler(name, HybridDispatchAction(handler, host, callback))
    }

    override fun context(): Context {
        return host.context()
    }

    /**
     * The annotation exposes this method to page JavaScript; without it WebView does not expose it
     * to scripts.
     */
    @JavascriptInterface
    override fun nativeDispatch(jsonStr: String) {
        host.nativeDispatch(jsonStr)
    }

    override fun url(): String {
        return host.url()
    }
}
