package io.belvinor.android.box.widget.clock

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.widget5.BaseWidget
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

/**
 * Base of the 4x2 widgets that draw everything in onRenderContent from the setting row read by
 * queryWidgetData. The widget name is also the widget type; the family is "medium".
 */
abstract class Base4x2Widget<T>(
    context: Context,
    @LayoutRes rootLayout: Int,
    widgetName: String
) : BaseWidget<T>(context, Common4x2WidgetProvider::class, rootLayout, widgetName) {

    override val cachedData: T? = null

    override fun widgetType(): String = widgetName

    override fun widgetFamily(): String = "medium"

    /**
     * Nothing is fetched; the content comes from the setting row and the device.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
    }

    /**
     * The content is drawn by onRenderContent only.
     */
    override suspend fun onRenderData(views: RemoteViews, data: T, appWidgetId: Int) {
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    }
}
