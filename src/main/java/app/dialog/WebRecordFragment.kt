package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.ClockAnimator
import app.page.PageContext
import app.ui.binding.WebViewBinding
import io.belvinor.android.webview.IfWeb
import ui.base.BindingFragment

/**
 * The web page screen: shows the page given in the arguments ("url") in the fragment_web layout,
 * with the hybrid bridge. The arguments and the views are bound by [WebFragmentCallback]; the
 * flags below keep the names it gives them.
 */
open class WebRecordFragment : BindingFragment<WebViewBinding>(), PageContext {

    /** The page to load ("url"); never null. */
    var pendingUrl: String = ""

    /** "web_share": the share/more button shows. */
    var showShare = false

    /** "web_tool_bar": the toolbar shows. */
    var enabled = false

    /** "web_hybrid": every page may use the bridge. */
    var hybridMode = false

    /** "web_remove_all_cookie": cookies are cleared before loading. */
    var removeAllCookies = false

    /** "web_need_check_agreement". */
    @JvmField
    var visible = false

    /** "web_need_full_screen": translucent status bar. */
    var fullScreen = false

    /** False for the agreement and privacy pages. */
    var isNotBirthUrl = true

    /** "web_injection_code": an asset file whose script runs when a page finishes. */
    var url: String? = null

    /** "web_simple_script": script text that runs when a page finishes. */
    var title: String? = null

    /** "id" from the arguments. */
    var pageId: Int = -1

    /** Long-pressing an image offers to save it. */
    var longPressSaveEnabled = true

    /** Screen recording of the page: running or not, and its recorder. */
    var recordingStarted = false
    var screenRecorder: ClockAnimator? = null

    /** The loaded web view and its bridge. */
    var webView: IfWeb? = null

    /** Set when the page takes over the back key (disablePanBack). */
    var onBackPressedCallback: (() -> Any)? = null

    /** Run with (web view, url) each time a page finishes: the simple script, then the asset one. */
    val items: MutableList<Any> = mutableListOf(WebScriptInjector(this, 0), WebScriptInjector(this, 1))

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> WebViewBinding =
        WebBindingFactory.INFLATER

    override fun createFallbackBuilder(): (Bundle) -> Unit = { WebFragmentCallback(this, 2).invoke(it) }

    override fun createViewReadyAction(): (WebViewBinding) -> Unit = { WebFragmentCallback(this, 0).invoke(it) }

    /** Whether the page may be reloaded by [refresh]. */
    open fun isRefreshEnabled(): Boolean = true

    /** Reloads the page. */
    fun refresh() {
        if (isRefreshEnabled() && hasBinding()) {
            binding.webView.loadUrl(pendingUrl)
        }
    }

    /** The toolbar's back arrow: back in the page's history, or close the screen. */
    fun performClick() {
        if (hasBinding() && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            activity?.finish()
        }
    }

    override fun handleBackPressed(): Boolean {
        val callback = onBackPressedCallback
        if (callback != null) {
            callback.invoke()
            return true
        }
        if (hasBinding() && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }
}
