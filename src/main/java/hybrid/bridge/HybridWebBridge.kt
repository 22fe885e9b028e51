/*
 * Exposes one BaseHybridHost through both the JsBridge and HybridHost interfaces, so a single
 * object fills both roles. Every member calls the host directly. The callback is used only when a
 * handler is registered.
 */
package hybrid.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import app.hybrid.handler.HybridDispatchAction
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.webview.bridge.JsBridge
import app.web.BaseHybridHost
import app.page.PageContext

/**
 * Forwards every call to [host]; registered handlers are wrapped in [HybridDispatchAction].
 */
class HybridWebBridge(@JvmField val host: BaseHybridHost, val callback: (String) -> Boolean) : JsBridge,
    HybridHost {
    override fun getHost(): BaseHybridHost {
        return host
    }

    override fun handleAction(action: HybridAction?) {
        host.handleAction(action)
    }

    override fun getBridge(): PageContext? {
        return host.getBridge()
    }

    override fun registerHandler(name: String, handler: HybridActionBase) {
        host.registerHandler(name, HybridDispatchAction(handler, host, callback))
    }

    override fun getContext(): Context {
        return host.getContext()
    }

    @JavascriptInterface
    override fun nativeDispatch(jsonStr: String) {
        host.nativeDispatch(jsonStr)
    }

    override fun url(): String {
        return host.url()
    }
}
