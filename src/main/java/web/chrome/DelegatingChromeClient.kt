/*
 * Wraps a FileChooserChromeClient so a WebView can use it as its chrome client. Every override
 * except onReceivedTitle forwards its arguments unchanged to delegate and returns its result.
 * onReceivedTitle blanks titles that merely repeat the page URL, so the delegate sees an empty
 * string instead of a URL-like title.
 */
package web.chrome

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.net.toUri

class DelegatingChromeClient : WebChromeClient() {

    /**
     * Must be assigned before the WebView fires any callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: FileChooserChromeClient

    override fun getDefaultVideoPoster(): Bitmap? = delegate.defaultVideoPoster

    override fun getVideoLoadingProgressView(): View? = delegate.videoLoadingProgressView

    override fun getVisitedHistory(callback: ValueCallback<Array<String?>?>?) =
        delegate.getVisitedHistory(callback)

    override fun onCloseWindow(view: WebView?) = delegate.onCloseWindow(view)

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
        delegate.onConsoleMessage(consoleMessage)

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean = delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg)

    override fun onGeolocationPermissionsHidePrompt() = delegate.onGeolocationPermissionsHidePrompt()

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) = delegate.onGeolocationPermissionsShowPrompt(origin, callback)

    override fun onHideCustomView() = delegate.onHideCustomView()

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean = delegate.onJsAlert(view, url, message, result)

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean = delegate.onJsBeforeUnload(view, url, message, result)

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean = delegate.onJsConfirm(view, url, message, result)

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean = delegate.onJsPrompt(view, url, message, defaultValue, result)

    /**
     * Permission requests and their cancel callback exist from API 21; the annotation marks that
     * level for lint.
     */
    @TargetApi(21)
    override fun onPermissionRequest(request: PermissionRequest) =
        delegate.onPermissionRequest(request)

    @TargetApi(21)
    override fun onPermissionRequestCanceled(request: PermissionRequest) =
        delegate.onPermissionRequestCanceled(request)

    override fun onProgressChanged(view: WebView, newProgress: Int) =
        delegate.onProgressChanged(view, newProgress)

    override fun onReceivedIcon(view: WebView, icon: Bitmap) = delegate.onReceivedIcon(view, icon)

    override fun onReceivedTitle(view: WebView, title: String) {
        // When the view has no URL, urlUri is null and the scheme falls back to empty, so urlH
        // becomes ://title and neither comparison can match; the real title passes through.
        val urlUri = view.url?.toUri()
        val urlH = "${urlUri?.scheme.orEmpty()}://$title"
        if (title == view.url || urlH == view.url) {
            delegate.onReceivedTitle(view, "")
        } else {
            delegate.onReceivedTitle(view, title)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) =
        delegate.onReceivedTouchIconUrl(view, url, precomposed)

    override fun onRequestFocus(view: WebView) = delegate.onRequestFocus(view)

    override fun onShowCustomView(view: View, callback: CustomViewCallback) =
        delegate.onShowCustomView(view, callback)

    /**
     * Whatever the delegate returns reaches WebView; FileChooserChromeClient's version returns
     * true and hands filePathCallback to another activity.
     */
    @TargetApi(21)
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean = delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
}
