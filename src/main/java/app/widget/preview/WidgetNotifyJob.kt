/*
 * Fetches the stored appearance for a widget draft by type and interval and renders a
 * default-themed preview of it into the row's widget container. It uses the context of the given
 * item delegate.
 */
package app.widget.preview

import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import app.ui.binding.LoadingCheckBinding as ListItemMyWidgetMediumBinding
import io.belvinor.android.box.db.AppDb

class WidgetNotifyJob(
    private val database: AppDb,
    private val binding: ListItemMyWidgetMediumBinding,
    private val widgetInfo: WidgetDraft,
    private val widgetInfoHolder: CheckableItemDelegate,
) {
    suspend fun execute() {
        // A missing appearance is passed on as null rather than stopping the render.
        val data = database.widgetAppearanceDao().query(widgetInfo.type, widgetInfo.interval) as app.widget.data.WidgetAppearance?
        WidgetHelper.renderWidgetPreview(
            widgetInfoHolder.context,
            widgetInfo.type,
            widgetInfo.family,
            binding.layWidget,
            WidgetThemeType.DEFAULT,
            null,
            null,
            null,
            null,
            data,
            0xC0
        )
    }
}
