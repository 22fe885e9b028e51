/*
 * WebView client that, after each page finishes, calls every entry of fragment.items with the view
 * and URL, and hands non-http(s) links to other apps through a VIEW intent instead of loading
 * them.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.lorlaZa.LogMessageSupplier
import app.prefs2.AppUtils
import app.webview.SslAwareWebViewClient

class WebViewClientImpl(val fragment: WebRecordFragment) : SslAwareWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        for (callback in fragment.items) {
            (callback as (Any?, Any?) -> Any?).invoke(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        var result: Boolean
        try {
            AppUtils.setLogTag(null, LogMessageSupplier(url, 27))
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves resolution to action, category and data
                // alone.
                intent.component = null
                intent.selector = null
                // If no app handles the scheme, startActivity throws and the catch still returns
                // true, so the WebView does not load it either.
                fragment.startActivity(intent)
                result = true
            } else {
                result = false
            }
        } catch (e: Throwable) {
            // 出错时视为已处理
            result = true
        }
        return result
    }
}
