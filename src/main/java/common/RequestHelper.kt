package common

import android.content.Context
import app.client.ApiClient
import com.blankj.utilcode.util.EncryptUtils
import java.util.Locale
import request.BaseRequest2

/**
 * Signing of the app's API requests, in the form the app's other signed requests use
 * (app.widget.util.WidgetUtil, app.headers.ActionHandler): the parameters in alphabetical order as
 * `key=value` joined by `&`, the key appended last, then the upper-case MD5 of that text. The key
 * here is the signed-in session token (empty when signed out).
 */
object RequestHelper {
    /**
     * Adds `timestamp` (ms) and `sign` over every parameter the request holds by then (the
     * client's default parameters included); null values are left out, as the request leaves
     * them out of the query. [context] is the caller's screen; the sign needs nothing from it.
     */
    @JvmStatic
    fun <T> addSignedParams(request: BaseRequest2<T>, context: Context): BaseRequest2<T> {
        request.addParam(System.currentTimeMillis(), "timestamp")
        val content = request.params.urlParams.entries
            .filter { it.value != null }
            .sortedBy { it.key }
            .joinToString("&") { "${it.key}=${it.value}" } +
            "&key=${ApiClient.getCredentials().token}"
        val sign = EncryptUtils.encryptMD5ToString(content.toByteArray()).uppercase(Locale.ROOT)
        return request.addParam(sign, "sign")
    }
}
