/*
 * Base for widgets that draw without fetched data: onRenderData and onRenderDefault both go
 * through the private onRender to the subclass's renderUI. A widget therefore looks the same
 * whether or not data arrived, and the data argument is ignored. Subclasses only implement
 * renderUI.
 */
package io.belvinor.android.box.widget.base

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.widget5.BaseWidget
import kotlin.reflect.KClass

abstract class BaseTimeWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layout: Int,
    name: String
) : BaseWidget<Any>(context, provider, layout, name) {

    abstract suspend fun renderUI(views: RemoteViews, widgetId: Int)

    override suspend fun onRequest(id: Int?) {

    }

    private suspend fun onRender(views: RemoteViews, widgetId: Int) {
        renderUI(views, widgetId)
    }

    override suspend fun onRenderData(views: RemoteViews, data: Any, widgetId: Int) {
        onRender(views, widgetId)
    }

    override fun clearCache() {

    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        onRender(views, widgetId)
    }

    override fun onAppDestroy() {}
}
