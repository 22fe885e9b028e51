/*
 * Renders a 4x2 text widget from a row stored per widget. queryWidgetData fetches the row by
 * widget id. onRenderContent casts setting to that row, writes its text into the text view and
 * sets a background click to the text setting screen. The click carries both the widget id and the
 * row id. Empty default, data and request hooks leave the widget blank while setting is null.
 */
package io.belvinor.android.box.widget.invocation

import app.data.repository.WidgetRepository

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import app.widget.data.InvocationTextDbData
import app.data.store.PermissionDialogHelper

class InvocationTextWidget(context: Context) : BaseWidget<InvocationTextDbData>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_invocation_text,
    "invocation-text"
) {

    override var cachedData: InvocationTextDbData? = null

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "invocation-text"
    }

    override suspend fun onRenderData(views: RemoteViews, data: InvocationTextDbData, id: Int) {
    }

    override suspend fun queryWidgetData(widgetId: Int): InvocationTextDbData? {
        return WidgetRepository.getInstance().db.invocationTextDao().findById(widgetId)
    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        renderData.setting?.run {
            // Requires setting to be this widget's row type; a different type fails the cast at
            // runtime.
            val data = this as InvocationTextDbData
            render(views, data)
            setAction(views, renderData.widgetId, data.id)
        }
    }

    override suspend fun onRenderDefault(views: RemoteViews, id: Int) {}

    override suspend fun onRequest(id: Int?) {}

    private fun setAction(views: RemoteViews, widgetId: Int, typeId: Int) {
        views.setClickAction(
            android.R.id.background,
            InvocationTextSettingActivity::class.java,
            requestCode = widgetId,
            appWidgetId = widgetId,
            widgetDataId = typeId
        )
    }

    fun render(remoteViews: RemoteViews, text: String) {
        remoteViews.setTextViewText(R.id.tvText, text)
    }

    /**
     * Delegates to the String overload so both entry points write the same text view.
     */
    fun render(remoteViews: RemoteViews, data: InvocationTextDbData) {
        render(remoteViews, data.text)
    }
}
