/*
 * Draws a medium daily-mood widget with the same data path as the 2x2 one. onRequest and the data
 * and default render hooks are empty. queryWidgetData fetches weekly moods through
 * MoodWidgetUpdater. onRenderContent paints the bitmap and attaches eight click targets. layAdd
 * opens today's mood page, and layDay1 to layDay7 each open the page for one date of the current
 * Monday-to-Sunday week. Those dates are computed from the device clock in a fixed year-month-day
 * format. pattern reads the stored theme from the daily-mood DAO.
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
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class DailyMood4x2Widget(
    context: Context
) : BaseWidget<DailyMoodWidgetDbData>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_daily_mood_4x2,
    widgetName = "daily-mood"
) {

    /**
     * Built with 3, while the 2x2 variant passes 2.
     */
    override val defaultBackgroundBitmapFactory: CanvasOperation =
        CanvasBackgroundDrawer(3)
    /**
     * Always null, because data arrives through queryWidgetData.
     */
    override val cachedData: DailyMoodWidgetDbData? = null
    /**
     * Created on first use and reused by each later query.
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
     * Percent-encodes the whole url so it travels as a single parameter value. For example,
     * "?a=1&b=2" becomes "%3Fa%3D1%26b%3D2", and ":" and "/" become %3A and %2F.
     */
    private fun getWebViewScheme(url: String): String {
        return "ifbirth://page.box/webview?web_tool_bar=false&url=" + URLEncoder.encode(url, "UTF-8")
    }

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        // Passes false where the 2x2 widget passes true.
        val renderBitmap = renderBitmap(context, data, false)
        val setting = data.setting
        val widgetId = data.widgetId
        views.setImageViewBitmap(R.id.ivContent, renderBitmap)
        // Dates come out as a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        val formatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd")
            .withLocale(Locale.ENGLISH)

        val weekDays = mutableListOf<String>()

        // step back to the Monday of the current week
        var date = LocalDate.now()
        // ISO day-of-week value 1 is Monday, so this steps back 0 to 6 days. A Wednesday (3) steps
        // back 2 and a Sunday (7) steps back 6. LocalDate.now uses the device's default time zone.
        while (date.dayOfWeek.value != 1) {
            date = date.minusDays(1)
        }

        // Adds exactly seven dates, Monday first and Sunday last, with today among them, so
        // indices 0 to 6 below are always in range.
        repeat(7) {
            weekDays += date.format(formatter)
            date = date.plusDays(1)
        }

        val dates = weekDays.toTypedArray()

        // A null setting gives every pending intent below a null id.
        val _data = setting as DailyMoodWidgetDbData?
        views.setOnClickPendingIntent(
            R.id.layAdd, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(BirthDateHelper.currDay()))
            )
        )

        // The day slots are fixed to weekdays, whatever today is: layDay1 is always Monday,
        // dates[0], and each following slot is the next day.
        views.setOnClickPendingIntent(
            R.id.layDay1, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[0]))
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDay2, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[1]))
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDay3, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[2]))
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDay4, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[3]))
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDay5, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[4]))
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDay6, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[5]))
            )
        )
        // Sunday, the last of the seven entries.
        views.setOnClickPendingIntent(
            R.id.layDay7, WidgetUtils.createWidgetPendingIntent(
                this@DailyMood4x2Widget, context, widgetId,
                _data?.id, getWebViewScheme(WebUrls.dailyMoodUrl(dates[6]))
            )
        )
    }

    override fun widgetFamily(): String {
        return "medium"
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
         * Returns a new instance on each call, separate from the lazy one this widget uses.
         */
        @JvmStatic
        fun createDistanceRequester(): MoodWidgetUpdater = MoodWidgetUpdater()
    }
}
