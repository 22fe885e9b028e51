package io.belvinor.android.box.widget.subsidy

import app.prefs2.AppUtils
import java.net.URLEncoder

/**
 * The app's in-app web page link for [url], without the web tool bar, as the daily-mood widgets
 * build it for their click targets.
 */
fun AppUtils.buildWebViewUrl(url: String): String =
    "ifbirth://page.box/webview?web_tool_bar=false&url=" + URLEncoder.encode(url, "UTF-8")
