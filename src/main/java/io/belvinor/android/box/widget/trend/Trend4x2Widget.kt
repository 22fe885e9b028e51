package io.belvinor.android.box.widget.trend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.data.repository.WidgetRepository
import app.errors.homeTabPendingIntent
import app.push.core.JsonParser
import app.sync.RateLimitedSync
import app.trend2.TrendFetcher
import app.widget.dao.TrendWidgetDaoImpl
import app.widget.data.TrendWidgetDbData
import app.widget4.AppSettings
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.data.Trend
import io.belvinor.android.box.data.TrendResponse
import io.belvinor.android.box.widget.clock.Base4x2Widget

/**
 * 热搜 (4x2组件): the first rows of the trend list of the row's data source ("weibo"), light or
 * dark by the row's style. TrendFetcher caches the list under "key_widget_trend_data_<source>"
 * and asks every "trend" widget to redraw; WidgetUpdater kind 12 asks for a redraw every 30
 * minutes, and each redraw fetches at most once per 30 minutes.
 */
class Trend4x2Widget(context: Context) : Base4x2Widget<TrendWidgetDbData>(
    context, R.layout.app_widget_trend_4x2, "trend"
) {

    private val dao: TrendWidgetDaoImpl
        get() = WidgetRepository.getInstance().db.trendWidgetDao() as TrendWidgetDaoImpl

    override suspend fun queryWidgetData(widgetId: Int): TrendWidgetDbData? {
        val source = dao.findById(widgetId) ?: return null
        RateLimitedSync.runIfDue("key_last_trend_request_time_${source.dataSource}", 30 * 60 * 1000L) {
            TrendFetcher(source.dataSource).invoke()
        }
        return source
    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // A widget without a row shows the default source in the light style.
        val setting = renderData.setting as TrendWidgetDbData?
        val dataSource = setting?.dataSource ?: "weibo"
        val dark = setting?.style == "dark"
        val trends: List<Trend> = JsonParser.getInstance()
            .fromJson(TrendResponse::class.java, AppSettings.get("", "key_widget_trend_data_$dataSource"))
            ?.data.orEmpty()

        val textColor = if (dark) Color.WHITE else Color.parseColor("#FF222222")
        val labelColor = Color.parseColor("#FFFF5A3C")
        views.setInt(R.id.content, "setBackgroundColor", if (dark) Color.parseColor("#FF1C1C1E") else Color.WHITE)
        views.setTextViewText(R.id.tvTitle, context.getString(R.string.trend_widget_title_weibo))
        views.setTextColor(R.id.tvTitle, textColor)

        views.setViewVisibility(R.id.tvEmpty, if (trends.isEmpty()) View.VISIBLE else View.GONE)
        views.setTextViewText(R.id.tvEmpty, context.getString(R.string.trend_widget_empty))
        views.setTextColor(R.id.tvEmpty, textColor)

        ROWS.forEachIndexed { index, (titleId, labelId) ->
            val trend = trends.getOrNull(index)
            views.setViewVisibility(titleId, if (trend == null) View.GONE else View.VISIBLE)
            views.setTextViewText(titleId, trend?.let { "${index + 1}. ${it.title}" } ?: "")
            views.setTextColor(titleId, textColor)
            val label = trend?.label_name
            views.setViewVisibility(labelId, if (label.isNullOrEmpty()) View.GONE else View.VISIBLE)
            views.setTextViewText(labelId, label ?: "")
            views.setTextColor(labelId, labelColor)
        }

        views.setOnClickPendingIntent(
            R.id.content,
            homeTabPendingIntent(this, renderData.widgetId, setting?.id, 4)
        )
    }

    /**
     * Gives an empty string when there is no row.
     */
    override fun pattern(widgetId: Int): String {
        return dao.findById(widgetId)?.style.orEmpty()
    }

    private companion object {
        /** The title and label views of each list row, top to bottom. */
        val ROWS = listOf(
            R.id.tvTrend0 to R.id.tvTrendLabel0,
            R.id.tvTrend1 to R.id.tvTrendLabel1,
            R.id.tvTrend2 to R.id.tvTrendLabel2,
            R.id.tvTrend3 to R.id.tvTrendLabel3,
            R.id.tvTrend4 to R.id.tvTrendLabel4,
        )
    }
}
