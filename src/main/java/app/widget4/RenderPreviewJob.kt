package app.widget4

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import app.birth.action.ExploreRepository
import app.coroutines.SuspendBlock
import app.log.Logger
import app.style.PreviewRequest
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetThemeType
import app.widget5.WidgetRegistry
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext

/**
 * The live preview behind WidgetHelper.renderWidgetPreview: the widget class registered for
 * type/family draws its RemoteViews offscreen (appWidgetId -1) with the given appearance and
 * data (the setting row the widget's onRenderContent reads), and the views replace whatever
 * [parent] showed. While it draws, [request] is the widget's style (BaseWidget.getWidgetStyle(-1)),
 * so the theme and colour chosen on the setting page show in the preview.
 *
 * When no widget class matches, or drawing fails, [previewImg] (or the explore entry's preview
 * image for type/family/pattern) is shown instead; with neither, the parent is left empty.
 * The trailing continuation is the coroutine machinery's slot and is not used.
 */
class RenderPreviewJob(
    private val widgetType: String,
    private val context: Context,
    private val widgetFamily: String,
    private val data: Any?,
    private val appearance: WidgetAppearance?,
    private val pattern: String,
    private val style: WidgetThemeType,
    private val themeColor: Int?,
    private val request: PreviewRequest,
    private val previewImg: String?,
    private val parent: ViewGroup,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({
    RenderPreviewJob.render(widgetType, context, widgetFamily, data, appearance, pattern, request, previewImg, parent)
}) {

    companion object {
        internal suspend fun render(
            widgetType: String,
            context: Context,
            widgetFamily: String,
            data: Any?,
            appearance: WidgetAppearance?,
            pattern: String,
            request: PreviewRequest,
            previewImg: String?,
            parent: ViewGroup,
        ) {
            val widget = WidgetRegistry.findWidget(widgetType, widgetFamily)
            val views: RemoteViews? = if (widget == null) {
                null
            } else {
                runCatching {
                    withContext(PreviewRequest.current.asContextElement(request)) {
                        widget.renderRemotePreview(appearance, data)
                    }
                }.onFailure { throwable ->
                    Logger.log(3, null) { throwable }
                }.getOrNull()
            }
            val fallbackImage = if (views != null) {
                null
            } else {
                previewImg?.takeIf { it.isNotEmpty() }
                    ?: ExploreRepository.getInstance().findItem(widgetType, widgetFamily, pattern)?.config?.previewImg
            }
            withContext(Dispatchers.Main) {
                // The job runs in the app-wide scope, so a page closed meanwhile (inflation or Glide
                // refusing a destroyed activity) only loses this preview; the failure is logged.
                runCatching {
                    // Old children go first, so each render replaces the preview instead of stacking.
                    parent.removeAllViews()
                    if (views != null) {
                        // In the application context: an AppCompat page's inflater makes AppCompat
                        // image views, whose setters RemoteViews refuses.
                        parent.addView(views.apply(context.applicationContext, parent))
                    } else if (!fallbackImage.isNullOrEmpty()) {
                        val image = ImageView(context)
                        image.scaleType = ImageView.ScaleType.FIT_CENTER
                        parent.addView(
                            image,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        Glide.with(context).load(fallbackImage).into(image)
                    }
                }.onFailure { throwable ->
                    Logger.log(3, null) { throwable }
                }
            }
        }
    }
}
