/*
 * A single callback type whose kind value picks the action. It can open a web or help page, show a
 * toast or a tutorial dialog, add text spans to a SpanBuilder passed as value, or recolor a
 * LoadingView. Kinds that read value cast it, so callers must pass the type that matches the kind.
 */
package app.ui.vip

import android.content.Context
import app.birth.util.getContextColor
import app.links.WebUrls
import app.navigation.CommonUtils
import app.navigation.openHelpUrl
import app.data.store.PermissionDialogHelper
import app.push.core.ToastUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.widget4.WidgetHelper.openWebPage
import com.bradalor.birth.R
import com.iwdael.loading.LoadingView

class VipDialogCallback(private val context: Context, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any kind outside 0..8 falls to the else branch, which expects value to be a LoadingView.
        when (kind) {
            0 -> openWebPage(context)
            1 -> {
                // Kind 1 adds a plain span, then a span in the confirm color whose click handler
                // is a kind-0 callback, so tapping it opens the web page.
                val builder = value as SpanBuilder
                builder.addSpan("\u540c\u610f", null)
                val span = SpanConfig("\u300a\u4f1a\u5458\u4ed8\u8d39\u534f\u8bae\u300b")
                span.end = context.getContextColor(R.color.dialog_button_confirm)
                span.clickHandler = VipDialogCallback(context, 0)
                builder.spans.add(span)
            }
            2 -> ToastUtils.show(context.getString(R.string.toast_vip_trial_fail))
            3 -> CommonUtils.openHelpUrl(context)
            4 -> PermissionDialogHelper.showAccessibilityTutorialDialog(context)
            5 -> (value as SpanBuilder).addSpan(context.getString(R.string.permission_setting_camera_content), null)
            6 -> (value as SpanBuilder).addSpan(context.getString(R.string.permission_setting_applications_content), null)
            7 -> (value as SpanBuilder).addSpan(context.getString(R.string.dialog_file_permission_content), null)
            8 -> (value as SpanBuilder).addSpan(context.getString(R.string.dialog_file_permission_content), null)
            else -> (value as LoadingView).setIndicatorColor(context.getColor(R.color.white))
        }
    }
}
