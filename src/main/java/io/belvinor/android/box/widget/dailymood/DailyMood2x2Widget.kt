/*
 * Draws a small daily-mood widget as one bitmap whose tap opens today's mood page in an in-app
 * webview. The onRequest, onRenderData and onRenderDefault hooks are empty. Data comes from
 * queryWidgetData, which fetches weekly moods per widget id through MoodWidgetUpdater, and all
 * drawing happens in onRenderContent. pattern reads the stored theme from the daily-mood DAO.
 */
package io.belvinor.android.box.widget.dailymood

import android.content.Context
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.draw.CanvasBackgroundDrawer
import app.links.WebUrls
import app.widget.dao.DailyMoodWidgetDaoImpl
import app.widget.data.DailyMoodWidgetDbData
import app.widget.mood.renderBitmap
import app.widget.mood.MoodWidgetUpdater
import app.widget4.BirthDateHelper
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.net.URLEncoder

class DailyMood2x2Widget(
    context: Context
) : BaseWidget<DailyMoodWidgetDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_daily_mood_2x2,
    widgetName = "daily-mood"
) {

    /**
     * Built with 2, while the 4x2 variant passes 3.
     */
    override val defaultBackgroundBitmapFactory: CanvasOperation =
        CanvasBackgroundDrawer(2)
    /**
     * Always null, because this widget takes its data from queryWidgetData rather than a cache.
     */
    override val cachedData: DailyMoodWidgetDbData? = null
    /**
     * Created on the first query and reused for every later query on this widget object.
     */
    private val distanceRequester by lazy {
        MoodWidgetUpdater()
    }

    override suspend fun onRequest(appWidgetId: Int?) {
    }

    override suspend fun queryWidgetData(appWidgetId: Int): DailyMoodWidgetDbData? {
        val data = distanceRequester.fetchWeeklyMoods(appWidgetId)
        return data
    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: DailyMoodWidgetDbData,
        appWidgetId: Int
    ) {
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    }

    /**
     * The widget is a single image, so ivContent is the only click target.
     */
    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        views.setImageViewBitmap(
            R.id.ivContent,
            renderBitmap(context, data, true)
        )

        // A null setting gives the pending intent a null id. The page URL is UTF-8
        // percent-encoded, so its own ?, & and = stay inside the url parameter of the ifbirth
        // link.
        val _data = data.setting as DailyMoodWidgetDbData?
        views.setOnClickPendingIntent(
            R.id.ivContent, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood2x2Widget,
                context, data.widgetId, _data?.id,
                "ifbirth://page.box/webview?web_tool_bar=false&url="
                        + URLEncoder.encode(
                    WebUrls.dailyMoodUrl(BirthDateHelper.currDay()),
                    "UTF-8"
                )
            )
        )
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "daily-mood"
    }

    override val isSupportWidgetAppearance: Boolean = true

    /**
     * Gives "null" when no row exists for this id.
     */
    override fun pattern(appWidgetId: Int): String {
        val appWidget = (WidgetRepository.getInstance()
            .db
            .dailyMoodWidgetDao() as DailyMoodWidgetDaoImpl)
            .getById(appWidgetId)
        return appWidget?.theme.toString()
    }

    /** Builders of the lazy helpers above, for Java callers that make their own. */
    companion object {
        /**
         * Returns a new instance on each call, separate from the lazily created one this widget
         * uses.
         */
        @JvmStatic
        fun createDistanceRequester(): MoodWidgetUpdater = MoodWidgetUpdater()
    }
}
