/*
 * Turns a HybridAction payload into one of three typed requests and acts on it through the host's
 * page context; the request type is chosen by the actionType fixed at construction. Every branch
 * re-serializes the payload to JSON and parses it into the target class, and none acts when
 * getBridge returns null.
 */
package hybrid

import app.birth.util.applyWebUiParam
import app.dialog.WebRecordFragment
import app.push.core.ToastUtils
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.widget4.JsonUtils
import app.widget4.WidgetHelper
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.scheme.ui.WebUiParam
import io.belvinor.android.webview.jkhybrid.HybridOpenWebView
import io.belvinor.android.webview.jkhybrid.HybridToast

class HybridActionDispatcher(
    host: HybridHost,
    private val actionType: Int
) : HybridActionBase(host) {

    override fun handleAction(action: HybridAction) {
        // ACTION_TOAST is 1 and ACTION_OPEN_WEBVIEW is 0; any other value, for example 2, falls to
        // the WebUiParam branch.
        when (actionType) {
            ACTION_TOAST -> {
                // Parse and toast failures are swallowed here, unlike in the open-webview branch,
                // where exceptions propagate.
                runCatching {
                    val json = JsonUtils.toJson2(action.payload)
                    JsonUtils.fromJson(HybridToast::class.java, json.trim())?.let { p ->
                        if (host.getBridge() != null) {
                            ToastUtils.showToast(p.message)
                        }
                    }
                }
            }
            ACTION_OPEN_WEBVIEW -> {
                val json = JsonUtils.toJson2(action.payload)
                JsonUtils.fromJson(HybridOpenWebView::class.java, json.trim())?.let { p ->
                    val pc = host.getBridge() ?: return
                    val url = p.url
                    // Requires the bridge to be a WebRecordFragment; any other PageContext type
                    // throws ClassCastException.
                    WidgetHelper.openWebView(
                        (pc as WebRecordFragment).getRootContext(), url, false,
                        false, true, 502
                    )
                }
            }
            else -> {
                // A payload that fails to parse yields null, so nothing is applied.
                val p = runCatching {
                    val json = JsonUtils.toJson2(action.payload)
                    JsonUtils.fromJson(WebUiParam::class.java, json.trim())
                }.getOrNull()
                if (p != null) {
                    val pc = host.getBridge() ?: return
                    applyWebUiParam(pc, p)
                }
            }
        }
    }

    companion object {

        const val ACTION_TOAST = 1
        const val ACTION_OPEN_WEBVIEW = 0
    }
}
