/*
 * Builds the RemoteViews for a widget's background layer. The appearance's background kind selects
 * a CanvasOperation. That operation is rendered to a bitmap and set on the background image view.
 */
package app.widget6

import android.widget.RemoteViews
import app.widget.background.WidgetBackgroundDrawer
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
class WidgetViewsBuilder(
    private val widget: BaseWidget<*>
) : WidgetHost() {
    override fun getHost(): BaseWidget<*> = widget

    suspend fun buildRemoteViews(renderData: WidgetRenderData): RemoteViews {
        // A missing appearance falls back to the Default background.
        val background = renderData.appearance?.background ?: WidgetBackgroundAppearance.Default
        // Transparent yields no drawer, so no bitmap is made and the image view keeps whatever the
        // layout gives it.
        val backgroundDrawer: CanvasOperation? = when (background) {
            is WidgetBackgroundAppearance.Default -> widget.defaultBackgroundBitmapFactory
            is WidgetBackgroundAppearance.Transparent -> null
            is WidgetBackgroundAppearance.Solid -> ColorDrawOp(background.color)
            is WidgetBackgroundAppearance.Picture -> WidgetBackgroundDrawer(background.path)
            is WidgetBackgroundAppearance.Common -> ColorDrawOp(background.color)
        }
        val bitmap = backgroundDrawer?.let {
            // Bitmap rendering runs on the IO dispatcher rather than the caller's context.
            withContext(Dispatchers.IO) {
                WidgetBitmapRenderer(widget, it, renderData).render()
            }
        }
        return RemoteViews(context.packageName, R.layout.app_widget_appearance_background).apply {
            bitmap?.let {
                setImageViewBitmap(R.id.ivBackground, it)
            }
        }
    }
}
