package app.webview.callback;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.WebViewSettingsConfigurator;
import app.page.PageContext;
import app.webview.SslAwareWebViewClient;
import hybrid.bridge.HybridWebBridge;
import kotlin.jvm.functions.Function1;
import web.chrome.FileChooserChromeClient;

/**
 * What a page hands to IfWeb: its web view, the clients and settings to install, the page that
 * takes UI changes, and the predicate that says (given a URL) whether the page may use the
 * privileged bridge. IfWeb puts the bridge it made back here.
 */
public final class BrowserHolder {
    private WebView webView;

    public FragmentActivity activity;

    public WebViewSettingsConfigurator presenter;

    public FileChooserChromeClient settings;

    public SslAwareWebViewClient loader;

    public PageContext callbacks;

    public Function1<Object, Object> client;

    public HybridWebBridge bridge;

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
