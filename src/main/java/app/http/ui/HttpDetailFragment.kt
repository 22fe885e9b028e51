/*
 * Shows one captured HTTP exchange. The capture comes from the host activity's intent extra
 * "data", and the "is_request" argument chooses whether request or response headers are shown. The
 * URL's query string goes into its own text view. A curl command rebuilt from the request is kept
 * in curlCommand for the two menu items. A WebView loads a bundled JSON page through a client that
 * is given the capture and the same request/response flag.
 */
package app.http.ui

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import pridefen.KeyValue
import io.belvinor.android.sdk.watcher.http.R
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import java.util.LinkedList
import java.util.Locale

internal class HttpDetailFragment : Fragment() {
    @JvmField var curlCommand: String? = null
    private lateinit var webView: WebView
    private lateinit var tvHeader: TextView
    private lateinit var tvQuery: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both items pass this fragment to CaptureMenuListener, and the index (0 or 1) tells the
        // two curl actions apart.
        menu.add("复制Curl").setOnMenuItemClickListener(CaptureMenuListener(this, 0))
        menu.add("分享Curl").setOnMenuItemClickListener(CaptureMenuListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_http_detail, container, false)
        webView = view.findViewById(R.id.webView)
        tvHeader = view.findViewById(R.id.tvHeader)
        tvQuery = view.findViewById(R.id.tvQuery)
        val capture = activity?.intent?.getParcelableExtra<HttpCapture>("data")
        val isRequest = arguments?.getBoolean("is_request") ?: false
        // With no capture the activity is finished, but the inflated view is still returned with
        // its fields left empty.
        if (capture == null) {
            activity?.finish()
            return view
        }
        run {
            val comList = ArrayList<String>()
            val headers = LinkedList<KeyValue>()
            headers.addAll(capture.listRequestHeaders())
            comList.add("curl")
            // The method is upper-cased with the default locale, so "post" becomes "-X POST".
            comList.add(String.format("-X %1\$s", capture.method.uppercase(Locale.getDefault())))
            comList.addAll(
                headers.map {
                    String.format("-H \"%1\$s:%2\$s\"", it.key, it.value)
                }
            )
            // The Content-Type is added from requestContentType only when no header has exactly
            // the key "Content-Type"; the match is case-sensitive.
            if (!capture.requestContentType.isNullOrEmpty() && headers.find { it.key == "Content-Type" } == null) {
                comList.add(String.format("-H \"%1\$s:%2\$s\"", "Content-Type", capture.requestContentType))
            }
            if (!capture.requestBody.isNullOrEmpty()) {
                comList.add(String.format("-d '%1\$s'", capture.requestBody))
            }
            comList.add(String.format("\"%1\$s\"", capture.url))
            // The parts are joined with spaces, for example: curl -X GET -H "Accept:a" "<url>".
            curlCommand = comList.joinToString(" ")
        }

        val headItems: List<KeyValue>? = if (isRequest) capture.listRequestHeaders() else capture.listResponseHeaders()
        run {
            val builder = StringBuilder()
            headItems?.forEach {
                // Keys and values are HTML-escaped before the bold markup is added, and each
                // header ends with a line break.
                builder.append("<b>${TextUtils.htmlEncode("${it.key}")}:</b> ${TextUtils.htmlEncode("${it.value}")} <br />")
            }
           tvHeader.text = Html.fromHtml(builder.toString())
        }

        run {
            val uri = Uri.parse(capture.url)
            // A query "a=1&b=2" shows as two lines, "a=1" and "b=2"; a URL with no query leaves
            // the view empty.
            val queries = uri.query?.run { replace("&", "\n") }
            tvQuery.text = queries ?: ""
        }
        webView.settings.run {
            javaScriptEnabled = true
            setSupportZoom(true)
        }
        WebView.setWebContentsDebuggingEnabled(true)
        // A colour of 0 is fully transparent, so the fragment's own background shows behind the
        // page.
        webView.setBackgroundColor(0)
        webView.webViewClient = CaptureWebViewClient(webView, this, isRequest, capture)
        webView.loadUrl("file:///android_asset/json.html")
        return view
    }
}
