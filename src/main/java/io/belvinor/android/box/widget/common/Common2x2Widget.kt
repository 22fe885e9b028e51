/*
 * Generic 2x2 widget in the "small" family, built on BaseWidget with Common2x2WidgetProvider. It
 * fetches nothing. With or without data, it renders the same way: a tap on the background opens
 * CommonWidgetActivity for this widget id.
 */
package io.belvinor.android.box.widget.common

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.ui.CommonWidgetActivity
import app.widget5.BaseWidget

class Common2x2Widget(
    context: Context
) : BaseWidget<String>(
    context,
    provider = Common2x2WidgetProvider::class,
    R.layout.app_widget_common_2x2, "common",
) {
    override var cachedData: String? = null

    /**
     * Left empty, so this widget loads no data of its own.
     */
    override suspend fun onRequest(data: Int?) {
    }

    override suspend fun onRenderData(views: RemoteViews, data: String, widgetId: Int) {
        onRender(views, widgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        onRender(views, widgetId)
    }

    /**
     * Both render paths call this, so the data string never changes the output.
     */
    private suspend fun onRender(views: RemoteViews, widgetId: Int) {
        views.setClickAction(
            android.R.id.background,
            CommonWidgetActivity::class.java,
            requestCode = 0,
            appWidgetId = widgetId,
            extras = null,
            fromSettingPage = false
        )
    }

    override fun widgetFamily() = "small"

    override fun widgetType() = "common_2x2"

}
