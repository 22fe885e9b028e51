/*
 * Answers the WebView's file-chooser request by launching FileValueCallbackActivity with the
 * platform chooser intent under the extra data, and leaves that activity to deliver the picked
 * files.
 */
package web.chrome

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import io.belvinor.android.webview.page.FileValueCallbackActivity

open class FileChooserChromeClient : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val c = webView.context
        val i = Intent(c, FileValueCallbackActivity::class.java)
        i.putExtra("data", fileChooserParams.createIntent())
        // Stored before startActivity so the activity can find it; a second request overwrites an
        // earlier pending callback.
        FileValueCallbackActivity.valueCallback = filePathCallback
        c.startActivity(i)
        return true
    }
}
