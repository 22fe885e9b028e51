package app.ui.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.style.PreviewRequest
import app.widget.data.WidgetAppearance
import app.widget4.RenderPreviewJob
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The update step of RemoteViewContainer's AndroidView: the frame keeps the widget's pixel size
 * ([width] x [height]) and shows the RemoteViews the widget registered for [widgetType] /
 * [widgetFamily] draws offscreen from [data] (the setting row) with [widgetAppearance]. Drawing
 * runs on IO the same way WidgetHelper.renderWidgetPreview does (RenderPreviewJob), and each run
 * replaces the frame's previous content.
 */
internal class RemoteViewUpdater(
    private val width: Int,
    private val height: Int,
    private val context: Context,
    private val widgetType: String,
    private val widgetFamily: String,
    private val data: Any?,
    private val widgetAppearance: WidgetAppearance,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val frame = view as ViewGroup
        val params = frame.layoutParams
        if (params == null) {
            frame.layoutParams = ViewGroup.LayoutParams(width, height)
        } else if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            frame.layoutParams = params
        }
        val request = PreviewRequest().apply { type = widgetType }
        jobs[frame]?.cancel()
        jobs[frame] = MainScope().launch(Dispatchers.IO) {
            RenderPreviewJob.render(
                widgetType, context, widgetFamily, data, widgetAppearance, "", request, null, frame
            )
        }
    }

    private companion object {
        private val jobs = WeakHashMap<View, Job>()
    }
}
