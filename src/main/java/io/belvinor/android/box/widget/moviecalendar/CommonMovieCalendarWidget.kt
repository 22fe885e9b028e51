/*
 * Shows a medium home-screen widget with one movie of the day next to today's date, a lunar date,
 * a score and a poster. onRequest fetches the day's entry from the API at most once per calendar
 * day and stores it through setCachedData, which keeps it in memory and persists it as JSON in
 * AppSettings. Rendering goes through render, which scales text and padding to the widget's width
 * and then fills the views. onRenderData draws a supplied value, while onRenderDefault falls back
 * to cachedData, so the last fetched movie is still shown without a new request.
 */
package io.belvinor.android.box.widget.moviecalendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import request.ApiResult
import app.client.ApiClient
import com.bradalor.birth.R
import request.await
import app.birth.util.dimensionPixelSize as dimensionPx
import io.belvinor.android.sdk.ktx.content.dipF as dp2Float
import io.belvinor.android.sdk.ktx.content.dipF as dp2FloatPx
import io.belvinor.android.sdk.ktx.content.dip as dp2IntPx
import io.belvinor.android.sdk.ktx.content.dip as dp2px
import io.belvinor.android.box.data.MovieCalendarResponse
import io.belvinor.android.box.data.MovieCalendarWidgetData
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.push.core.JsonParser
import app.lunar.CalendarNames
import app.lunar.LunarCalendar
import app.widget4.AppSettings
import app.glide.transform.RoundedCornersTransformation
import app.glide.transform.ScaleTransformation
import app.widget5.BaseWidget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Binds the widget to the shared 4x2 provider and the general layout, registered under the
 * "movie-calendar" key.
 */
class CommonMovieCalendarWidget(context: Context) : BaseWidget<MovieCalendarWidgetData?>(
  context,
  Common4x2WidgetProvider::class,
  R.layout.app_widget_general,
  "movie-calendar"
) {
  /**
   * In-memory copy of the last data, set by setCachedData or loaded lazily from AppSettings on
   * first read of cachedData.
   */
  private var widgetData: MovieCalendarWidgetData? = null

  /**
   * Updates the memory copy and the persisted JSON together, so a later process that starts with a
   * null field reloads the same value.
   */
  fun setCachedData(value: MovieCalendarWidgetData?) {
    widgetData = value
    AppSettings.put("key_widget_movie_calendar_data", JsonParser.toJson(value))
  }

  override val cachedData: MovieCalendarWidgetData?
        get() {
    // Reads settings only while the field is still null. After a successful parse, later calls
    // return the memory copy without touching storage.
    if (widgetData == null) {
      val json: String = AppSettings.get("", "key_widget_movie_calendar_data")
      widgetData = JsonParser.getInstance().fromJson(MovieCalendarWidgetData::class.java, json)
    }
    return widgetData
  }

  override fun widgetFamily(): String = "medium"

  override fun widgetType(): String = "movie-calendar"

  /**
   * The scale is the widget width over the design width in pixels. For example, at density 2 a 500
   * px wide widget gives 500 / 658 ≈ 0.76, so the title's max width becomes 410 px × 0.76 ≈ 311
   * px. An 800 px widget gives 1.22, which is capped at 1.
   */
  @SuppressLint("Range")
  suspend fun render(views: RemoteViews, appWidgetId: Int, value: MovieCalendarWidgetData?) {
    // Text sizes and padding are applied before the null checks below. The layout, text, images and
    // the click action are set only when data is present.

    // Scale relative to the design width, never enlarged beyond it
    val scale = getWidgetSize(appWidgetId).width.takeIf { it > 0 }.let {
      // When the widget size is reported as 0, the design width itself is used, so the scale comes
      // out as exactly 1.
      it ?: context.dp2IntPx(BASE_WIDTH)
    } / context.dp2Float(BASE_WIDTH)
    val scale1 = scale.coerceAtMost(1f)
    val titleMaxWidth = (context.dp2px(BASE_TITLE_MAX_WIDTH) * scale1).toInt()
    val dateBasePadding = (context.dp2px(BASE_DATE_PADDING) * scale1).toInt()
    val contentTopBasePadding = (context.dp2px(BASE_CONTENT_PADDING_TOP) * scale1).toInt()
    views.setTextViewTextSize(R.id.tvDayOfMonth, TypedValue.COMPLEX_UNIT_DIP, BASE_DAY_OF_MONTH_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvDateDetail, TypedValue.COMPLEX_UNIT_DIP, BASE_DATE_DETAIL_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_DIP, BASE_TITLE_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvTitleStart, TypedValue.COMPLEX_UNIT_DIP, BASE_TITLE_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvTitleEnd, TypedValue.COMPLEX_UNIT_DIP, BASE_TITLE_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvScore, TypedValue.COMPLEX_UNIT_DIP, BASE_SCORE_SIZE * scale1)
    views.setTextViewTextSize(R.id.tvContent, TypedValue.COMPLEX_UNIT_DIP, BASE_CONTENT_SIZE * scale1)
    views.setInt(R.id.tvTitle, "setMaxWidth", titleMaxWidth)
    views.setViewPadding(R.id.layDate, 0, dateBasePadding, 0, 0)
    views.setViewPadding(R.id.tvContent, 0, contentTopBasePadding, 0, dateBasePadding)
    views.setViewPadding(R.id.layCover, dateBasePadding, dateBasePadding, dateBasePadding, dateBasePadding)

    if (value == null) {
      return
    }
    // A value with no inner data also leaves the default view in place, after the sizes have been
    // applied.
    val movieDetail = value.data ?: return
    views.setViewVisibility(R.id.defaultView, View.GONE)
    views.setViewVisibility(R.id.rlMovieCalendar, View.VISIBLE)

    views.setTextViewText(R.id.tvTitle, movieDetail.title)
    views.setTextViewText(R.id.tvScore, "豆瓣评分 ${movieDetail.score}")
    views.setTextViewText(R.id.tvContent, movieDetail.content)

    // Every date text is taken from this one Calendar instance, so the day, weekday, month and
    // lunar date all describe the same moment.
    val calendar = Calendar.getInstance()
    val lunarDay = calendar[Calendar.DAY_OF_MONTH]
    val week = calendar[Calendar.DAY_OF_WEEK]
    // Maps the Calendar weekday constant to a Chinese weekday label. A value outside the seven
    // constants falls back to the "unknown" label.
    val weekText = when (week) {
      Calendar.SUNDAY    -> "星期日"
      Calendar.MONDAY    -> "星期一"
      Calendar.TUESDAY   -> "星期二"
      Calendar.WEDNESDAY -> "星期三"
      Calendar.THURSDAY  -> "星期四"
      Calendar.FRIDAY    -> "星期五"
      Calendar.SATURDAY  -> "星期六"
      else               -> "未知"
    }
    views.setTextViewText(R.id.tvDayOfMonth, lunarDay.toString())

    // Calendar.MONTH is zero-based, so it indexes solarMonthNames directly. January is 0.
    fun getCalendarAsMonth(): String {
      val solarMonth = calendar[Calendar.MONTH]
      val monthName = CalendarNames.solarMonthNames[solarMonth] + "月"
      return monthName
    }

    // lunarMonth and lunarDay are reduced by one to index the name arrays, so the code expects
    // them to be 1-based.
    val lunarCalendar = LunarCalendar.fromCalendar(calendar)
    views.setTextViewText(
      R.id.tvDateDetail,
      "${getCalendarAsMonth()} | $weekText\n" +
        "农历" +
        CalendarNames.lunarMonthNames[lunarCalendar.lunarMonth - 1] + "月" +
        CalendarNames.lunarDayNames[lunarCalendar.lunarDay - 1]
    )

    val coverUrl = movieDetail.poster
    // Both image views are loaded from the same poster URL.
    renderImage(views, appWidgetId, coverUrl)
    // The widget id serves as the request code, so each widget instance gets its own click action
    // carrying this movie's link.
    views.setClickAction(
      id = R.id.rlMovieCalendar,
      targetActivity = AgreementActivity::class.java,
      requestCode = appWidgetId,
      appWidgetId = appWidgetId,
      extras = bundleOf(
        "url" to movieDetail.link,
        "home_main_tab_type" to "home_main_tab_type_movie_calendar"
      )
    )
  }

  override suspend fun onRenderData(views: RemoteViews, value: MovieCalendarWidgetData?, appWidgetId: Int) {
    render(views, appWidgetId, value)
  }

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    // Uses the cached entry, so a widget drawn before any fetch in this process can still show the
    // last stored movie.
    render(views, appWidgetId, cachedData)
  }

  /**
   * Formats the day stamp used by onRequest. Two requests on the same date produce equal strings.
   */
  private val dateFormat: SimpleDateFormat =
    SimpleDateFormat("yyyyMMdd", Locale.getDefault())

  override suspend fun onRequest(appWidgetId: Int?) {
    // Fetch at most once per day
    val key = "key_widget_movie_calendar_request_date"
    // The stored date is written only after a successful fetch, so a failed request is retried on
    // the next call on the same day.
    val oldDate: String = AppSettings.get("", key)
    val nowDate = dateFormat.format(Calendar.getInstance().time)
    if (oldDate == nowDate) {
      return
    }
    val movieCalendar = runCatching {
      val calendar = Calendar.getInstance()
      // Adds 1 because Calendar.MONTH is zero-based and the request sends months numbered 1 to 12.
      val month = calendar.get(Calendar.MONTH) + 1
      val day = calendar.get(Calendar.DAY_OF_MONTH)

      val request = ApiClient.getRequestOf("/v1/movieCalendar/get", MovieCalendarResponse::class)
      request.addParam(month, "month")
      request.addParam(day, "day")
      ApiResult(request.asFlow()).await()
    }
    if (movieCalendar.isSuccess) {
      AppSettings.put(key, nowDate)
      setCachedData(MovieCalendarWidgetData(movieCalendar.getOrDefault(MovieCalendarResponse())))
    }
  }

  /**
   * The background copy is cropped to the full 329×155 dp widget area with the widget's corner
   * radius. The cover copy is 82×123 dp with 8 dp rounded corners. Both show white until the image
   * loads.
   */
  suspend fun renderImage(views: RemoteViews, appWidgetId: Int, coverUrl: String?) {
    /* 1. 背景图 */
    views.renderRoundedImage(
      appWidgetId = appWidgetId,
      viewId = R.id.ivImage,
      url = coverUrl,
      radius = context.dimensionPx(R.dimen.app_widget_radius),
      size = Size(
        context.dp2px(BASE_BACKGROUND_IMAGE_WIDTH),
        context.dp2px(BASE_BACKGROUND_IMAGE_HEIGHT)
      ),
      placeholder = R.color.white,
      transformations = listOf(ScaleTransformation(context.dp2px(BASE_BACKGROUND_SCALE_TOP)))
    )

    /* 2. 封面图 */
    views.renderRoundedImage(
      appWidgetId = appWidgetId,
      viewId = R.id.ivCover,
      url = coverUrl,
      radius = context.dp2px(BASE_COVER_IMAGE_RADIUS),
      size = Size(
        context.dp2px(BASE_COVER_IMAGE_WIDTH),
        context.dp2px(BASE_COVER_IMAGE_HEIGHT)
      ),
      placeholder = R.color.white,
      transformations = listOf(RoundedCornersTransformation(context.dp2FloatPx(BASE_COVER_IMAGE_RADIUS)))
    )
  }

  /**
   * All sizes are in dp. The text sizes are applied with COMPLEX_UNIT_DIP and multiplied by the
   * capped scale in render.
   */
  companion object {
    /**
     * Design width in dp, the divisor for the scale. It equals the background image width.
     */
    private const val BASE_WIDTH = 329f
    private const val BASE_TITLE_MAX_WIDTH = 205
    private const val BASE_DAY_OF_MONTH_SIZE = 36f
    private const val BASE_DATE_DETAIL_SIZE = 10f
    private const val BASE_TITLE_SIZE = 14f
    private const val BASE_SCORE_SIZE = 8f
    private const val BASE_CONTENT_SIZE = 11f
    private const val BASE_CONTENT_PADDING_TOP = 6
    private const val BASE_DATE_PADDING = 15

    private const val BASE_COVER_IMAGE_RADIUS = 8
    private const val BASE_COVER_IMAGE_WIDTH = 82
    private const val BASE_COVER_IMAGE_HEIGHT = 123

    private const val BASE_BACKGROUND_IMAGE_WIDTH = 329
    private const val BASE_BACKGROUND_IMAGE_HEIGHT = 155
    private const val BASE_BACKGROUND_SCALE_TOP = 30
  }
}
