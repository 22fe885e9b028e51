/*
 * Bridge contract: it exposes its host, registers handlers by method name, and receives script
 * messages through nativeDispatch.
 */
package app.webview.bridge;

import android.webkit.JavascriptInterface;

import app.web.BaseHybridHost;

public interface JsBridge {

    BaseHybridHost getHost();

    void registerHandler(String method, HybridActionBase extraAction);

    @JavascriptInterface
    void nativeDispatch(String message);
}
