/*
 * Download listener that logs each download URL and, only when the URL matches the base64 image
 * pattern, shows the save-image menu in the fragment's root context; other downloads are ignored.
 */
package app.dialog

import android.webkit.DownloadListener
import app.lorlaZa.LogMessageSupplier
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils
import app.widget4.RegexPatterns

/**
 * WebView 下载监听, 链接匹配时交给保存处理
 */
class WebDownloadListener(val fragment: WebRecordFragment) : DownloadListener {

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        AppUtils.setLogTag(null, LogMessageSupplier(url, 24))
        if (RegexPatterns.base64ImagePattern.matcher(url).find()) {
            PermissionDialogHelper.showSaveImageMenu(fragment.getRootContext(), url!!)
        }
    }
}
