/*
 * Renders a 2x2 image widget from a database row stored per widget. queryWidgetData loads the row
 * by widget id. onRenderContent then sets the background image chosen by the row's style and wires
 * a click to the image setting screen. The default, data and request hooks are empty, so the
 * widget stays blank while setting is null.
 */
package io.belvinor.android.box.widget.invocation

import app.data.repository.WidgetRepository

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import app.widget.data.InvocationImageDbData
import app.data.store.PermissionDialogHelper

class InvocationImageWidget(context: Context) : BaseWidget<InvocationImageDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_invocation_image,
    "invocation-image"
) {

    override var cachedData: InvocationImageDbData? = null

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "invocation-image"
    }

    override suspend fun onRenderData(views: RemoteViews, imageData: InvocationImageDbData, id: Int) {}

    // The selected style of the stored image decides the pattern
    override fun pattern(id: Int): String {
        // If no row exists, the safe call gives null and toString turns it into the text "null".
        return WidgetRepository.getInstance().db.invocationImageDao().findById(id)
            ?.selectedStyle.toString()
    }

    override suspend fun queryWidgetData(id: Int): InvocationImageDbData? {
        return WidgetRepository.getInstance().db.invocationImageDao().findById(id)
    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        renderData.setting?.run {
            // Requires setting to hold this widget's row type; any other type fails the cast with
            // ClassCastException.
            val data = this as InvocationImageDbData
            render(
                views,
                InvocationImageDbData.imageIds[data.selectedStyle]
            )
            setAction(views, renderData.widgetId, data.id)
        }
    }

    override suspend fun onRenderDefault(views: RemoteViews, id: Int) {}

    override suspend fun onRequest(id: Int?) {}

    /**
     * The click carries the widget id as both request code and app widget id, and the row id as
     * the data id.
     */
    private fun setAction(views: RemoteViews, widgetId: Int, imageId: Int) {
        views.setClickAction(
            android.R.id.background,
            InvocationImageSettingActivity::class.java,
            requestCode = widgetId,
            appWidgetId = widgetId,
            widgetDataId = imageId
        )
    }

    fun render(remoteViews: RemoteViews, resId: Int) {
        remoteViews.setImageViewResource(R.id.ivBg, resId)
    }
}
