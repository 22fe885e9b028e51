/*
 * Web view host that reports a fixed bridge name and returns the PageContext given at construction
 * as its bridge; the web view goes to the BaseHybridHost constructor.
 */
package hybrid;

import android.webkit.WebView;

import app.page.PageContext;
import app.web.BaseHybridHost;

public final class JikeHybridBridge extends BaseHybridHost {
    public final PageContext handler;

    @Override
    public final PageContext getBridge() {
        return this.handler;
    }

    @Override
    public final String getBridgeName() {
        return "JikeHybrid";
    }

    public JikeHybridBridge(WebView webView, PageContext handler) {
        super(webView);
        this.handler = handler;
    }
}
