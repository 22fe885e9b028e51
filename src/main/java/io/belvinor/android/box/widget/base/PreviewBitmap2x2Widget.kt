/*
 * Draws a 2x2 preview by loading an image URL into the content view as a rounded image, using the
 * widget corner radius in pixels and white as the placeholder. Only onRender draws, and callers
 * pass the URL straight in. The type, family and name are all empty strings.
 */
package io.belvinor.android.box.widget.base

import android.content.Context
import android.widget.RemoteViews
import app.bundle.BaseHelper
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class PreviewBitmap2x2Widget(context: Context) : BaseWidget<String>(context, Common2x2WidgetProvider::class, R.layout.app_widget_preview_bitmap, "") {
    override var cachedData: String? = null

    override suspend fun onRequest(id: Int?) {

    }

    override fun widgetType(): String {
        return ""
    }

    override fun widgetFamily(): String {
        return ""
    }


    suspend fun onRender(views: RemoteViews, imageUrl: String?) {
        views.renderRoundedImage(
            0,
            R.id.content,
            imageUrl,
            BaseHelper.dimenPx(context, R.dimen.app_widget_radius),
            placeholder = R.color.white
        )
    }

    override suspend fun onRenderData(views: RemoteViews, data: String, widgetId: Int) {

    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {

    }

}
