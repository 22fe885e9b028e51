/*
 * Single function object whose behaviour is chosen by caseIndex: 0 wires up the WebView screen
 * from a binding, 1 decides whether a URL is on an allowed host, 2 copies fragment arguments into
 * fragment fields, 3 toggles recording, and any other index turns a height into the container's
 * bottom padding. Case 2 must run before case 0, since bindHandler reads the URL and flags that
 * case 2 sets, and bindHandler itself creates the instances with indexes 1, 3 and 4.
 */
package app.dialog

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.ViewCompat
import app.album.publish.EditLongClickHandler
import app.callback.ClockAnimator
import app.home.ScreenContentLambda
import app.links.WebUrls
import app.music.detail.ClickDispatcher
import ui.tutorial.StatusBarInsetsListener
import app.prefs2.AppUtils as PrefsAppUtils
import app.push.core.BuildFlags
import app.ui.binding.WebViewBinding
import app.webview.callback.BrowserHolder
import app.webview.callback.RejectAllPredicate
import app.widget4.AppUtils
import app.widget4.AttachStateListener
import app.widget4.CallbackDispatcher
import app.widget4.DeviceUtils
import app.widget4.WebViewAttachListener
import app.widget4.WidgetAction
import com.bradalor.birth.R
import org.greenrobot.eventbus.EventBus
import io.belvinor.android.webview.IfWeb
import app.util5.StatusBarUtils
import viewtree.ViewTreeHolder

/**
 * WebRecordFragment 的回调集合, 按 caseIndex 分派到不同的处理逻辑
 */
class WebFragmentCallback(val fragment: WebRecordFragment, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> return bindHandler(value as WebViewBinding)
            1 -> {
                val url = value as String
                // In hybrid mode every URL is accepted without a host check.
                if (fragment.hybridMode) return true
                // A host matches a domain itself or any subdomain: e.g. a.beta-host.example ends
                // with .beta-host.example and passes, while xbeta-host.example lacks the dotted
                // form and fails. A URL with no host falls through to false, as does any parsing
                // failure.
                val allowedDomains = setOf("alpha-host.example", "beta-host.example", "gamma-host.example", "delta-host.example", "epsilon-host.example", "zeta-host.example")
                try {
                    val host = Uri.parse(url).host
                    for (domain in allowedDomains) {
                        // 只接受域名本身或其子域名
                        if (host != null && (host == domain || host.endsWith(".$domain"))) return true
                    }
                    return false
                } catch (e: Throwable) {
                    return false
                }
            }
            2 -> {
                val arguments = value as Bundle
                arguments.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                fragment.exploreItem = arguments.getParcelable("widget_data")
                // The controller is only created while the fragment is added to its host.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Missing integer arguments default to -1 and a missing url to an empty string.
                fragment.requestCode = arguments.getInt("widget_id", -1)
                fragment.pageId = arguments.getInt("id", -1)
                fragment.pendingUrl = arguments.getString("url")?: ""
                fragment.showShare = arguments.getBoolean("web_share")
                fragment.enabled = arguments.getBoolean("web_tool_bar")
                fragment.hybridMode = arguments.getBoolean("web_hybrid")
                // url holds the web_injection_code value, which WebScriptInjector opens as an
                // asset path for any index but 0; title holds the web_simple_script value, which
                // its case 0 evaluates as script text.
                fragment.url = arguments.getString("web_injection_code")
                fragment.title = arguments.getString("web_simple_script")
                fragment.removeAllCookies = arguments.getBoolean("web_remove_all_cookie")
                fragment.visible = arguments.getBoolean("web_need_check_agreement")
                fragment.fullScreen = arguments.getBoolean("web_need_full_screen")
                // True unless the pending URL equals the birth agreement or privacy URL.
                fragment.isNotBirthUrl = fragment.pendingUrl != WebUrls.birthAgreementUrl && fragment.pendingUrl != WebUrls.birthPrivacyUrl
                return Unit
            }
            3 -> {
                value as View
                // Each click flips recordingStarted: stopping posts a Marker and starting posts
                // IntValue(2500).
                if (fragment.recordingStarted) {
                    fragment.recordingStarted = false
                    EventBus.getDefault().post(Marker())
                } else {
                    fragment.recordingStarted = true
                    EventBus.getDefault().post(IntValue(2500))
                }
                return Unit
            }
            else -> {
                val height = value as Int
                val container = fragment.binding.frameLayout1
                // Negative heights are clamped to zero, e.g. -20 gives 0 and 300 gives 300; the
                // other three paddings are kept.
                val bottom = if (height > 0) height else 0
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottom)
                return Unit
            }
        }
    }

    private fun bindHandler(view: WebViewBinding) {
        val imageView = view.imageView
        val webView = view.webView
        val toolbar = view.toolbar

        // 安全区域 inset 监听
        ViewCompat.setOnApplyWindowInsetsListener(
            fragment.binding.frameLayout2,
            StatusBarInsetsListener()
        )

        // 按需清除所有 Cookie
        if (fragment.removeAllCookies) {
            // Cleared before the page load below is started, with no completion callback.
            CookieManager.getInstance().removeAllCookies(null)
        }

        val activity = fragment.requireActivity()
        val lifecycleObserver = ClockAnimator(0)
        lifecycleObserver.activity = activity
        lifecycleObserver.fragment = fragment
        fragment.screenRecorder = lifecycleObserver

        AppUtils.setClickAction(view.titleView, WebFragmentCallback(fragment, 3))
        PrefsAppUtils.setLogTag(null, WidgetAction(17, view, fragment))
        // The toolbar is only ever hidden here, never shown: if it is already not visible it stays
        // so regardless of enabled.
        if (toolbar.visibility == View.VISIBLE) {
            toolbar.visibility = if (fragment.enabled) View.VISIBLE else View.GONE
        }

        // 高度变化时调整容器底部内边距, WebView 脱离窗口时移除监听
        val paddingCallback = WebFragmentCallback(fragment, 4)
        val heightListener = ScreenContentLambda(paddingCallback, 18)
        // If the WebView is already attached, the height listener joins the ViewTreeHolder's
        // listener list without duplicates and an attach-state listener is registered; otherwise a
        // WebViewAttachListener receives the height listener.
        if (ViewCompat.isAttachedToWindow(webView)) {
            val hostActivity = DeviceUtils.findActivity(webView.context) as Activity
            val holder = ViewTreeHolder(hostActivity)
            val listeners = holder.listeners
            if (!listeners.contains(heightListener)) {
                listeners.add(heightListener)
            }
            // Rechecks attachment; if the WebView is no longer attached, the holder's global
            // layout listener is removed from the root view tree.
            if (!ViewCompat.isAttachedToWindow(webView)) {
                holder.rootView().viewTreeObserver.removeOnGlobalLayoutListener(holder.layoutListener)
            } else {
                webView.addOnAttachStateChangeListener(AttachStateListener(webView, holder))
            }
        } else {
            webView.addOnAttachStateChangeListener(WebViewAttachListener(webView, webView, heightListener))
        }

        webView.setOnLongClickListener(EditLongClickHandler(2, fragment, webView))
        webView.setDownloadListener(WebDownloadListener(fragment))

        // WebView 配置
        val activity2 = fragment.requireActivity()
        val browserHolder = BrowserHolder()
        browserHolder.client = RejectAllPredicate
        browserHolder.activity = activity2
        browserHolder.webView = webView
        browserHolder.presenter = WebViewSettingsConfigurator()
        browserHolder.settings = WebChromeClientImpl(view)
        browserHolder.loader = WebViewClientImpl(fragment)
        // This replaces the RejectAllPredicate set above, so the case 1 host check is the client
        // the holder keeps.
        browserHolder.client = WebFragmentCallback(fragment, 1)
        browserHolder.callbacks = fragment
        val ifWeb = IfWeb(browserHolder)
        fragment.webView = ifWeb
        // Loads pendingUrl, which case 2 set and which is empty if no url argument was given.
        IfWeb.loadUrlWithParams(ifWeb, fragment.pendingUrl)
        if (fragment.fullScreen) {
            StatusBarUtils.setTranslucentStatusBar(fragment.requireActivity())
        }
        toolbar.setNavigationOnClickListener(ClickDispatcher(fragment, 9))
        // Shown until WebChromeClientImpl.onReceivedTitle replaces it; stays null if the fragment
        // has no context.
        toolbar.title = fragment.getContext()?.getString(R.string.text_loading)
        imageView.visibility = if (fragment.showShare) View.VISIBLE else View.GONE

        AppUtils.setClickAction(imageView, CallbackDispatcher(8))
        // This static call switches remote debugging for all WebViews in the process, on only in
        // debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildFlags.isDebug())
    }
}
