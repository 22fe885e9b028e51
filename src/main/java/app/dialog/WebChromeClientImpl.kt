/*
 * Chrome client that mirrors load progress onto the binding's progress bar, copies each received
 * page title into the toolbar, and sends file chooser requests that ask for capture to
 * WebCameraCallbackActivity, passing the WebView's callback through that activity's static
 * filePathCallback field; other requests go to FileChooserChromeClient.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.binding.WebViewBinding
import io.belvinor.android.box.util.widget.web.WebCameraCallbackActivity
import web.chrome.FileChooserChromeClient

/**
 * WebChromeClient 实现
 * 处理进度条更新、标题变化、文件选择 (需要拍照时打开拍照页)
 */
class WebChromeClientImpl(val binding: WebViewBinding) : FileChooserChromeClient() {

    override fun onProgressChanged(view: WebView, progress: Int) {
        val progressBar = binding.progressBar
        progressBar.setProgress(progress)
        // The bar is hidden only at exactly 100; e.g. 40 keeps it visible.
        progressBar.visibility = if (progress == 100) View.GONE else View.VISIBLE
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        binding.toolbar.title = title
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        if (fileChooserParams.isCaptureEnabled) {
            val previous = WebCameraCallbackActivity.filePathCallback
            val ctx = webView.context
            // Stored before the activity is started, replacing any callback already held there.
            WebCameraCallbackActivity.filePathCallback = filePathCallback
            ctx.startActivity(Intent(ctx, WebCameraCallbackActivity::class.java))
            return true
        }
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        // Both branches return true, which tells WebView the request is being handled and
        // filePathCallback is to be invoked later.
        return true
    }
}
