/*
 * Contract for a web host: it supplies a Context, a PageContext bridge and its URL, and accepts
 * HybridAction objects.
 */
package app.webview.bridge;

import android.content.Context;

import app.page.PageContext;
import io.belvinor.android.webview.hybrid.method.HybridAction;

public interface HybridHost {
    Context getContext();

    PageContext getBridge();

    void handleAction(HybridAction action);

    String url();
}
