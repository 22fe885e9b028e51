/*
 * Builds a preview of the text widget from the view model's text and keeps it current. The
 * renderer puts filled remote views into a full-size frame. The update action rewrites that
 * frame's tvText view, and the input action stores cleaned input.
 */
package app.invocation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.bradalor.birth.R
import io.belvinor.android.box.widget.invocation.InvocationTextWidget

class TextWidgetRenderer(
    private val viewModel: InvocationTextSettingViewModel
) : (Context) -> FrameLayout {

    override fun invoke(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.app_widget_invocation_text
            ).also {
                // The text goes into the remote views before apply inflates them, so the first
                // preview already shows it.
                InvocationTextWidget(context).render(it, viewModel.text)
            }
            addView(remoteViews.apply(context, this))
        }
    }

}

class WidgetTextUpdateAction(
    private val viewModel: InvocationTextSettingViewModel
) : (FrameLayout) -> Unit {
    override fun invoke(widgetView: FrameLayout) {
        widgetView.findViewById<TextView>(R.id.tvText).text = viewModel.text
    }
}

class WidgetTextInputAction(
    private val viewModel: InvocationTextSettingViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The input is cut before newlines are removed. For example, "ab\ncdef" becomes "ab\ncd"
        // after take(5) and then "abcd", so the stored text can be shorter than 5 characters.
        viewModel.textState.value = text.take(5).replace("\n", "")
    }
}
