/*
 * Fetches a daily movie entry for the current month and day, caches it, and draws it into a
 * home-screen widget alongside today's solar and lunar date. onRequest runs at most one successful
 * fetch per calendar day and hands the result to setCachedData. setCachedData stores the entry
 * both in memory and as JSON in AppSettings. Both render callbacks funnel into render:
 * onRenderData passes fresh data, while onRenderDefault passes cachedData, which reloads the JSON
 * when memory is empty. render fills the text views and loads the poster through renderImage.
 */
package io.belvinor.android.box.widget.moviecalendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.birth.util.getContextColor
import app.client.ApiClient
import app.push.core.JsonParser
import app.lunar.CalendarNames
import app.lunar.LunarCalendar
import app.widget.fishwork.BottomGradientTransform
import app.widget4.AppSettings
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.data.MovieCalendarResponse
import io.belvinor.android.box.data.MovieCalendarWidgetData
import io.belvinor.android.box.main.AgreementActivity
import request.awaitResult
import request.ApiResult
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToFloat
import dimens.dipIntToPx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MovieCalendarWidget(context: Context) : BaseWidget<MovieCalendarWidgetData?>(
    context = context,
    provider = MovieCalendarProvider::class,
    widgetLayoutId = R.layout.app_widget_general,
    widgetName = "movie-calendar"
) {
    override fun widgetFamily(): String = "medium"

    override fun widgetType(): String = "movie-calendar"

    /**
     * In-memory copy of the entry; it stays null until setCachedData runs or the cachedData getter
     * loads the persisted JSON.
     */
    private var widgetData: MovieCalendarWidgetData? = null
    /**
     * Produces an eight-digit day stamp, so two times on the same calendar day format equal
     * regardless of the hour.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    override suspend fun onRequest(appWidgetId: Int?) {
        // The stamp is saved only after a successful fetch, so a failed fetch is retried on the
        // next call the same day.
        val date = AppSettings.getSetting("", "key_widget_movie_calendar_request_date")
        val today = simpleDateFormat.format(Calendar.getInstance().time)
        // The movie of the day is only requested once per day
        if (date == today) return
        // runCatching turns any exception from the request or awaitResult into a failure, which
        // leaves both the stored date and the cache unchanged.
        val result = runCatching {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so March reads as 2 and is sent as 3.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            ApiResult(
                ApiClient.getRequestOf("/v1/movieCalendar/get", MovieCalendarResponse::class)
                    .addParam(month, "month")
                    .addParam(day, "day")
                    .asFlow()
            ).awaitResult()
        }
        if (result.isSuccess) {
            AppSettings.putSetting("key_widget_movie_calendar_request_date", today)
            setCachedData(MovieCalendarWidgetData(result.getOrDefault(MovieCalendarResponse())))
        }
    }

    override suspend fun onRenderData(builder: RemoteViews, data: MovieCalendarWidgetData?, requestID: Int) {
        render(builder, requestID, data)
    }

    override suspend fun onRenderDefault(builder: RemoteViews, requestID: Int) {
        // Falls back to memory or the persisted JSON, so a widget can redraw after a process
        // restart without a new request.
        render(builder, requestID, cachedData)
    }

    private suspend fun renderImage(builder: RemoteViews, requestID: Int, imageUrl: String?) {
        // The 329×155 dp poster area is converted to pixels, and a 62 dp gradient from transparent
        // to black_ar60 is drawn over its bottom edge.
        val w = context.dipIntToPx(329)
        val h = context.dipIntToPx(155)
        builder.renderRoundedImage(
            appWidgetId = requestID,
            viewId = R.id.ivImage,
            url = imageUrl,
            size = Size(w, h),
            radius = context.dimenPx(R.dimen.app_widget_radius),
            placeholder = R.color.white,
            transformations = listOf(
                BottomGradientTransform(
                    height = context.dipIntToFloat(62), colors = listOf(
                        context.getContextColor(R.color.transparent),
                        context.getContextColor(R.color.black_ar60)
                    )
                )
            )
        )
    }

    @SuppressLint("Range")
    suspend fun render(builder: RemoteViews, requestID: Int, data: MovieCalendarWidgetData?) {
        // The movie layout replaces the default view only when there is a movie to show.
        data ?: return
        val movieCalendar = data.data ?: return
        builder.setViewVisibility(R.id.defaultView, View.GONE)
        builder.setViewVisibility(R.id.rlMovieCalendar, View.VISIBLE)
        builder.setTextViewText(R.id.tvTitle, "《${movieCalendar.title}》")
        // The server color lacks a leading '#', so "FF8800" becomes "#FF8800". Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        val color = Color.parseColor("#${movieCalendar.color}")
        builder.setTextColor(R.id.tvTitle, color)
        builder.setTextViewText(R.id.tvScore, "豆瓣评分 ${movieCalendar.score}")
        builder.setTextViewText(R.id.tvContent, movieCalendar.content)
        builder.setTextColor(R.id.tvContent, color)
        val calendar = Calendar.getInstance()
        val lunarCalendar = LunarCalendar.fromCalendar(calendar)
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        // Maps the Calendar weekday constants to Chinese weekday labels, with a separate label for
        // any other value.
        val dayOfWeek = when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> "未知"
        }
        builder.setTextViewText(R.id.tvDayOfMonth, dayOfMonth.toString())
        builder.setTextColor(R.id.tvDayOfMonth, color)
        val solar = buildString {
            // solarMonths is indexed directly by the zero-based month, so March uses index 2.
            append(CalendarNames.solarMonths[calendar[Calendar.MONTH]])
            append("月")
        }
        val lunar = buildString {
            // Lunar month and day are 1-based, so both are shifted by one; lunar day 15 reads
            // lunarDays[14].
            append(CalendarNames.lunarMonths[lunarCalendar.lunarMonth - 1])
            append("月")
        }
        val lunarDay = lunarCalendar.lunarDay
        // Builds two lines: the solar month and weekday, then the lunar month and day.
        builder.setTextViewText(
            R.id.tvDateDetail,
            "$solar | $dayOfWeek\n农历${lunar}${CalendarNames.lunarDays[lunarDay - 1]}"
        )
        builder.setTextColor(R.id.tvDateDetail, color)
        renderImage(builder, requestID, movieCalendar.poster)
        val link = movieCalendar.link
        // Opens the movie calendar tab with the movie's link
        builder.setClickAction(
            id = R.id.rlMovieCalendar,
            targetActivity = AgreementActivity::class.java,
            requestCode = requestID,
            appWidgetId = requestID,
            extras = bundleOf(
                "url" to link,
                "home_main_tab_type" to "home_main_tab_type_movie_calendar"
            )
        )
    }

    /**
     * Updates memory and persists the same object as JSON, so cachedData can restore it in a later
     * instance.
     */
    fun setCachedData(widgetData: MovieCalendarWidgetData?) {
        this.widgetData = widgetData
        AppSettings.putSetting("key_widget_movie_calendar_data", JsonParser.toJson(widgetData))
    }

    override val cachedData: MovieCalendarWidgetData?
        get() {
        // Loads lazily from settings only while memory is empty; if nothing deserializes, the
        // field stays null and the next read tries again.
        if (widgetData == null) {
            widgetData = JsonParser.getGson().fromJson(
                AppSettings.get("", "key_widget_movie_calendar_data"),
                MovieCalendarWidgetData::class.java
            )
        }
        return widgetData
    }
}
