package webhost

import app.webview.callback.BrowserHolder

/**
 * Says whether a page URL may use a bridge's handlers. Mode 0 (the page bridge) asks the holder's
 * predicate and refuses when there is none; mode 1 (the open bridge) allows every page.
 */
class WebViewSupplier(private val holder: BrowserHolder, private val mode: Int) : (String) -> Boolean {

    override fun invoke(url: String): Boolean = when (mode) {
        0 -> holder.client?.invoke(url) == true
        else -> true
    }
}
