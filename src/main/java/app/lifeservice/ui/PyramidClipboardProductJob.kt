/*
 * Waits one second, then reads the clipboard text and opens a product-detail page in a web view
 * with that text as its query. If the read is empty, it shows a short toast instead, and the
 * activity finishes either way.
 */
package app.lifeservice.ui

import android.net.Uri
import app.push.core.ToastUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.pyramid.PyramidProductDetailActivity
import kotlinx.coroutines.delay

suspend fun pyramidClipboardProductJob(activity: PyramidProductDetailActivity) {
    delay(1000)
    val url = WidgetHelper.readClipboardText(activity)
    // Empty text covers both an empty clipboard and clipboard access that was not allowed.
    if (url.isEmpty()) {
        ToastUtils.showShort("请允许读取剪切板查询商品")
    } else {
        // Uri.encode escapes the text so characters such as spaces, & or = cannot break the query
        // string.
        WidgetHelper.openWebView(
            activity,
            "https://h5-beta.shop.example/618-2023/productDetail?text=${Uri.encode(url)}",
            false,
            false,
            false,
            510
        )
    }
    // This runs after both branches, so the activity closes after one attempt. It is skipped only
    // if the delay is cancelled.
    activity.finish()
}

/** The coroutine block PyramidProductDetailActivity launches on focus: it runs [pyramidClipboardProductJob]. */
fun pyramidClipboardProductBlock(activity: PyramidProductDetailActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    pyramidClipboardProductJob(activity)
}
