package span

import android.content.Context
import app.spans.SpanBuilder
import app.widget4.WidgetHelper

/**
 * Clicks on the agreement names in the permission dialogs' text.
 */
object PermissionHelper {
    /**
     * Opens [url] (one of LinkConstant's agreement pages) in the web page, as the login page's
     * agreement links do (mask 510). [builder] is the text the click came from and [source] the
     * caller's number for the link (5 to 8 in BackgroundPermissionDialogView); neither changes
     * what opens.
     */
    fun handleSpanClick(builder: SpanBuilder, url: String, source: Int, context: Context) {
        WidgetHelper.openWebView(context, url, false, false, false, 510)
    }
}
