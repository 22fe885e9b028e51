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
) : (Context) -> View {

    override fun invoke(context: Context): View {
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The RemoteViews are filled by the widget's own render before inflation, so the
            // preview uses the same layout and text as the widget.
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.app_widget_invocation_text
            ).also {
                InvocationTextWidget(context).render(it, viewModel.text)
            }
            // apply inflates the RemoteViews into a real View parented by this FrameLayout.
            addView(remoteViews.apply(context, this))
        }
    }

}

class WidgetTextUpdateAction(
    private val viewModel: InvocationTextSettingViewModel
) : (FrameLayout) -> Unit {
    override fun invoke(widgetView: FrameLayout) {
        // Expects a view built by TextWidgetRenderer, whose layout holds R.id.tvText.
        widgetView.findViewById<TextView>(R.id.tvText).text = viewModel.text
    }
}

class WidgetTextInputAction(
    private val viewModel: InvocationTextSettingViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.textState.value = o0o0O00o.OooOO0O_2.o0O0O00(o0o0O00o.OooOO0O_2.o0Oo0oo(5, text), '\n')
    }
}
