/*
 * Web view host that only passes its web view to the base class and reports a fixed bridge name.
 */
package hybrid;

import android.webkit.WebView;

import app.web.BaseHybridHost;

public final class OpenHybridBridge extends BaseHybridHost {
    @Override
    public final String getBridgeName() {
        return "JikeOpenHybrid";
    }

    public OpenHybridBridge(WebView webView) {
        super(webView);
    }
}
