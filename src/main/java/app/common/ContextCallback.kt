package app.common

import android.content.Context
import app.widget4.WidgetHelper.openWebView
import com.bradalor.birth.R

/**
 * Menu entries that close their popup and then open a page.
 * Kind 3: the wallpaper menu's "copyright" entry: the copyright notice page
 * (R.string.protocol_url_copyright, the same page the theme detail's copyright link opens) in the
 * web view, with the usual agreement-page flags (510).
 */
class ContextCallback(
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            3 -> {
                onDismiss()
                openWebView(context, context.getString(R.string.protocol_url_copyright), false, false, false, 510)
            }
        }
    }
}
