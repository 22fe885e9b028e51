/*
 * Function object run with a WebView and URL after a page loads, evaluating JavaScript chosen by
 * caseIndex: 0 runs fragment.title as script text, and any other index reads the asset file named
 * by fragment.url and runs its contents. Nothing is evaluated when the view or the chosen field is
 * null.
 */
package app.dialog

import android.webkit.WebView
import java.io.ByteArrayOutputStream

/**
 * 封装 WebView 页面加载完成后注入 JS 脚本的 lambda
 * 一个 case 注入 title script, 一个 case 注入 url script (从 assets 文件读取)
 */
class WebScriptInjector(val fragment: WebRecordFragment, val caseIndex: Int) : (Any?, Any?) -> Any? {

    override fun invoke(view: Any?, url: Any?): Any? {
        if (caseIndex == 0) {
            val titleScript = fragment.title
            if (titleScript != null && view != null) {
                (view as WebView).evaluateJavascript(titleScript, null)
            }
            return Unit
        } else {
            val urlScript = fragment.url
            if (urlScript != null && view != null) {
                val ctx = fragment.getRootContext()
                var scriptContent = ""
                try {
                    val inputStream = ctx.assets.open(urlScript)
                    val buffer = ByteArray(1024)
                    val outputStream = ByteArrayOutputStream()
                    while (true) {
                        val len = inputStream.read(buffer)
                        // read returns -1 at end of stream, so the loop stops there.
                        if (len <= 0) break
                        outputStream.write(buffer, 0, len)
                    }
                    scriptContent = outputStream.toString()
                    inputStream.close()
                    outputStream.close()
                } catch (e: Throwable) {
                    // On any read failure an empty script is still evaluated.
                    scriptContent = ""
                }
                (view as WebView).evaluateJavascript(scriptContent, null)
            }
            return Unit
        }
    }
}
