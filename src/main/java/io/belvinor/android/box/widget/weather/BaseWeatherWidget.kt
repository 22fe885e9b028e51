package io.belvinor.android.box.widget.weather

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.log.Logger
import app.widget.dao.WeatherWidgetDaoImpl
import app.widget.data.WeatherWidgetData
import app.widget.lambda.WeatherInvoker
import app.widget.lambda.WeatherWidgetRenderer
import app.widget4.AppSettings
import app.widget4.JsonUtils
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.CatWeatherResponse
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.weather.WeatherActivity
import io.belvinor.android.box.util.constants.Location
import kotlin.reflect.KClass

/**
 * The "cat weather" widget. The weather of the current location is fetched in onRequest and kept
 * as JSON; each instance draws it with the unit, theme and pattern ("forecast" or "live") of its
 * WeatherWidgetData row.
 */
abstract class BaseWeatherWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutId: Int,
) : BaseWidget<CatWeatherEntry>(context, provider, layoutId, "weather") {

    @get:JvmName("catWeatherHelperLazy")
    private val catWeatherHelper by lazy { WeatherWidgetRenderer(context) }

    /**
     * The last fetched entry. While null, the stored JSON is read again.
     */
    private var latestData: CatWeatherEntry? = null

    private var lastRequestTime: Long = 0L

    fun getCatWeatherHelper(): WeatherWidgetRenderer = catWeatherHelper

    override fun widgetType(): String = "weather"

    override fun widgetFamily(): String = "medium"

    /**
     * The view that opens the weather setting page.
     */
    @IdRes
    abstract fun clickLayoutId(): Int

    abstract fun RemoteViews.layoutForecast(
        catWeatherEntry: CatWeatherEntry,
        weatherWidgetData: WeatherWidgetData,
        celsius: Boolean,
        primary: Boolean
    )

    abstract fun RemoteViews.layoutLive(
        catWeatherEntry: CatWeatherEntry,
        weatherWidgetData: WeatherWidgetData,
        celsius: Boolean,
        primary: Boolean
    )

    override val cachedData: CatWeatherEntry?
        get() {
            if (latestData == null) {
                val json = AppSettings.getSetting("", KEY_WEATHER_ENTRY) as String
                if (json.isNotEmpty()) {
                    latestData = JsonUtils.fromJson(CatWeatherEntry::class.java, json)
                }
            }
            return latestData
        }

    /**
     * At most one fetch per REQUEST_INTERVAL; a failed location lookup or request keeps the last
     * entry.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
        if (System.currentTimeMillis() - lastRequestTime < REQUEST_INTERVAL) {
            Logger.debug(null, WeatherInvoker(this, 1))
            return
        }
        lastRequestTime = System.currentTimeMillis()
        Logger.debug(null) { describeRequestCall() }
        val entry = try {
            val location = PermissionDialogHelper.awaitResponse(WidgetUtils.getLocation(600000), 1) as Location
            Logger.debug(null) { describeLocation(location) }
            val request = ApiClient.getRequestOf("/v1/widgets/weather/get", CatWeatherResponse::class)
            // Longitude first, e.g. "116.23128,40.22077".
            request.addParam("${location.lng},${location.lat}", "location")
            (PermissionDialogHelper.awaitResult(request.asFlow().singleOrError()) as CatWeatherResponse).entry
        } catch (throwable: Throwable) {
            handleError(throwable)
            return
        }
        Logger.debug(null) { describeResultHandling() }
        latestData = entry
        AppSettings.putSetting(KEY_WEATHER_ENTRY, JsonUtils.toJson2(entry))
        Logger.debug(null, WeatherInvoker(this, 0))
    }

    override suspend fun onRenderData(views: RemoteViews, data: CatWeatherEntry, appWidgetId: Int) {
        Logger.debug(null) { describeRenderEntry(data) }
        val setting = querySetting(appWidgetId)
        if (setting == null) {
            showUnauthorized(views, appWidgetId)
            return
        }
        if (setting.pattern == "live") {
            views.layoutLive(data, setting, setting.isCentigrade, !setting.isDarkTheme)
        } else {
            views.layoutForecast(data, setting, setting.isCentigrade, !setting.isDarkTheme)
        }
        // The streak fields were advanced by the layout; they are kept for the next render.
        (WidgetRepository.getInstance().db.weatherWidgetDao() as WeatherWidgetDaoImpl).update(setting)
        setSettingClick(views, appWidgetId, setting.id)
    }

    /**
     * Without weather data there is nothing to draw; the location prompt is shown for a set-up
     * instance and the set-up prompt otherwise.
     */
    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val setting = querySetting(appWidgetId)
        if (setting == null) {
            showUnauthorized(views, appWidgetId)
        } else {
            showLocationPermissionMiss(views, appWidgetId, setting.id, setting.isDarkTheme)
        }
    }

    /**
     * An instance without a stored setting shows only the default view; a tap opens the setting
     * page for a new weather widget.
     */
    suspend fun showUnauthorized(views: RemoteViews, appWidgetId: Int) {
        views.setViewVisibility(R.id.defaultView, View.VISIBLE)
        views.setViewVisibility(R.id.layForecast, View.GONE)
        views.setViewVisibility(R.id.layLive, View.GONE)
        views.setClickAction(
            clickLayoutId(),
            WeatherActivity::class.java,
            requestCode = appWidgetId,
            appWidgetId = appWidgetId,
            extras = bundleOf("widget_data" to defaultWeatherExplore)
        )
    }

    /**
     * No location, so no weather: the default view stays, and a tap opens the setting page of this
     * instance, where the permission is asked for.
     */
    suspend fun showLocationPermissionMiss(
        views: RemoteViews,
        appWidgetId: Int,
        widgetDataId: Int?,
        darkTheme: Boolean
    ) {
        val style = if (darkTheme) catWeatherHelper.secondaryStyle else catWeatherHelper.primaryStyle
        views.setInt(android.R.id.background, "setBackgroundResource", style.backgroundRes)
        views.setViewVisibility(R.id.defaultView, View.VISIBLE)
        views.setViewVisibility(R.id.layForecast, View.GONE)
        views.setViewVisibility(R.id.layLive, View.GONE)
        setSettingClick(views, appWidgetId, widgetDataId)
    }

    private fun setSettingClick(views: RemoteViews, appWidgetId: Int, widgetDataId: Int?) {
        views.setClickAction(
            clickLayoutId(),
            WeatherActivity::class.java,
            requestCode = appWidgetId,
            appWidgetId = appWidgetId,
            widgetDataId = widgetDataId
        )
    }

    /**
     * The desktop row's sizeLevel holds the id of the WeatherWidgetData row.
     */
    private fun querySetting(appWidgetId: Int): WeatherWidgetData? {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId) ?: return null
        return (db.weatherWidgetDao() as WeatherWidgetDaoImpl).findById(desktopWidget.sizeLevel)
    }

    companion object {
        private const val KEY_WEATHER_ENTRY = "key_cat_weather_entry"

        /**
         * Minimum gap between two fetches, 10 minutes.
         */
        private const val REQUEST_INTERVAL = 10 * 60 * 1000L

        @JvmField
        val defaultWeatherExplore = ExploreItemData<ExploreItemDefaultEntry>(
            type = "widget",
            name = "猫咪天气 · 中",
            widgetType = "weather",
            widgetFamily = "medium",
        )

        /**
         * The views of a weather widget before its first render: only the default view shows.
         */
        @JvmStatic
        fun createRemoteViews(context: Context): RemoteViews =
            RemoteViews(context.packageName, R.layout.app_widget_cat_weather).apply {
                setViewVisibility(R.id.defaultView, View.VISIBLE)
            }

        @JvmStatic
        fun forWidgetId(appWidgetId: Int?): String = "weather widget: appWidgetId=$appWidgetId"

        @JvmStatic
        fun describeLocation(location: Location?): String = "weather location: $location"

        @JvmStatic
        fun handleError(throwable: Throwable) {
            Logger.log(3, null, throwable) { "weather request failed: $throwable" }
        }

        @JvmStatic
        fun describeLatestData(widget: BaseWeatherWidget): String =
            "weather latest data: ${widget.latestData}"

        @JvmStatic
        fun describeThrottled(widget: BaseWeatherWidget): String =
            "weather request skipped, last at ${widget.lastRequestTime}"

        @JvmStatic
        fun describeResultHandling(): String = "weather response received"

        @JvmStatic
        fun describeRequestCall(): String = "weather request start"

        @JvmStatic
        fun describeRenderEntry(entry: CatWeatherEntry): String = "weather render: ${entry.city}"
    }
}
