/*
 * Shows the distance widget at its medium size through the shared 4x2 provider and layout. Data
 * comes from a lazily made loader, keyed by widget id, and is drawn by a lazily made renderer.
 * Only the content render hook passes anything on: the setting from the render data, plus the
 * "medium" family and "distance" type strings. The cache, request, per-item and default hooks all
 * return at once without doing anything.
 */
package io.belvinor.android.box.widget.distance

import android.content.Context
import android.widget.RemoteViews

import com.bradalor.birth.R

import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

import app.data.repository.WidgetRepository
import app.widget.data.DistanceWidgetDbData
import app.alive.WidgetRenderer
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget7.DistanceWidget
import app.widget7.DistanceWidgetLoader

class CommonDistance4x2Widget(context: Context) :
    BaseWidget<DistanceWidgetDbData?>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_distance_4x2, "distance"
    ) {

    /**
     * Lazy, so no renderer exists until the first content render or outside read. Later reads
     * return that same instance.
     */
    val distanceWidgetRenderHelper by lazy { DistanceWidget() }
    private val distanceRequester by lazy { DistanceWidgetLoader() }

    override fun widgetFamily(): String = "medium"
    override fun widgetType(): String = "distance"
    override val isSupportWidgetAppearance: Boolean get() = true
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(
        this,
        context,
        4)

    override val cachedData: DistanceWidgetDbData? get() = null
    override suspend fun onRenderData(views: RemoteViews, data: DistanceWidgetDbData?, index: Int) = Unit

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // The setting is cast without a check. A null setting reaches the renderer as null, and
        // any non-distance type throws ClassCastException.
        distanceWidgetRenderHelper.updateWidget(context, views, renderData.setting as DistanceWidgetDbData?, widgetFamily(), widgetType(), renderData.widgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) = Unit
    override suspend fun onRequest(id: Int?) = Unit

    override suspend fun queryWidgetData(widgetId: Int): DistanceWidgetDbData? {
        // A null result passes the cast unchanged. Any other non-distance result throws
        // ClassCastException.
        return distanceRequester.fetchDistance(widgetId) as DistanceWidgetDbData?
    }

    override fun pattern(widgetId: Int): String {
        // If the row is missing or its theme is null, the safe call yields null, and toString
        // turns it into the literal text "null".
        return WidgetRepository.getInstance().db.distanceWidgetDao().getById(widgetId)?.theme.toString()
    }


    /** Builders of the lazy helpers above, for Java callers that make their own. */
    companion object {
        @JvmStatic
        fun createDistanceWidgetRenderHelper(): DistanceWidget = DistanceWidget()
        @JvmStatic
        fun createDistanceRequester(): DistanceWidgetLoader = DistanceWidgetLoader()
    }
}
