package io.belvinor.android.box.widget.clock

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.widget5.BaseWidget
import io.belvinor.android.box.widget.common.Common4x4WidgetProvider

/**
 * Base of the 4x4 widgets that draw everything in onRenderContent from the setting row read by
 * queryWidgetData. The widget name is also the widget type; the family is "large".
 */
abstract class Base4x4Widget<T>(
    context: Context,
    @LayoutRes rootLayout: Int,
    widgetName: String
) : BaseWidget<T>(context, Common4x4WidgetProvider::class, rootLayout, widgetName) {

    override val cachedData: T? = null

    override fun widgetType(): String = widgetName

    override fun widgetFamily(): String = "large"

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
