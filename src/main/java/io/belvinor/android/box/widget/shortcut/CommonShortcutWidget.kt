/*
 * Renders a medium home-screen widget showing a short weather line, the date, the weekday with the
 * lunar year name, a themed background and six shortcut tap targets. Weather data flows one way.
 * onRequest fetches it for the stored city and reduces it to a single "weather temperature°"
 * string. setCachedData keeps that string in memory and in preferences, and cachedData reads it
 * back, falling back to preferences. onRenderData and onRenderDefault both funnel into onRender,
 * which draws the text, background, colours and click intents. onRequestPreview chains a fetch and
 * a render for previews.
 */
package io.belvinor.android.box.widget.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import app.util7.AppHelper
import app.client.ApiClient
import app.widget5.BaseWidget
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.BuildFlags
import app.push.core.JsonParser
import request.awaitResult
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToPx
import request.ApiResult as RequestFlow
import app.errors.alipayPendingIntent
import app.errors.scanCodePendingIntent
import app.errors.healthCodePendingIntent
import app.errors.payCodePendingIntent
import app.errors.routeCodePendingIntent
import app.errors.vehicleCodePendingIntent
import app.log.Logger
import app.lunar.LunarCalendar
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget4.AppUtils
import app.widget4.WidgetTemplates
import com.bradalor.birth.R
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.data.SearchResult
import io.belvinor.android.box.ui.ShortcutHistoryPriceActivity
import io.belvinor.android.box.ui.ShortcutSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

/**
 * Hands BaseWidget the 4x2 provider class, the shortcut layout and the "shortcut" key, and uses
 * String as the cached data type.
 */
class CommonShortcutWidget(context: Context) : BaseWidget<String>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_shortcut,
    "shortcut"
) {

    override fun widgetType(): String = "shortcut"

    override fun widgetFamily(): String = "medium"

    /**
     * The in-memory field wins. Preferences are read only while weatherStr is null, so a cold
     * start loads the last saved string once and later reads skip storage.
     */
    override val cachedData: String?
        get() {
        if (weatherStr == null) {
            weatherStr = PreferenceKeys.shortcutWeatherStr.read()
        }
        return weatherStr
    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: String,
        appWidgetId: Int
    ) {
        // The cached string goes straight to onRender, where it only affects the weather text and
        // icon.
        onRender(views, appWidgetId, data)
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        // A null string makes onRender skip tvWeather and ivWeather, so they keep whatever the
        // layout already shows.
        onRender(views, appWidgetId, null)
    }

    /**
     * Any exception inside the block is printed and swallowed, leaving the cached string
     * unchanged. This covers JSON parsing, the null response assertion, an empty array index and
     * network failure.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
        kotlin.runCatching {
            // The in-memory search result is preferred. Otherwise the city JSON saved in
            // preferences is parsed.
            val searchResult = ConfigHolder.searchResult ?: JsonParser.getInstance().fromJson(
                SearchResult::class.java, PreferenceKeys.shortcutWeatherCityJson.read()
            )
            val cityId = searchResult?.id.orEmpty()
            Logger.log(null) { "ShortcutWidget $cityId" }
            // Without a city id no request is made and the previous cache stays as it is.
            if (cityId.isNotEmpty()) {
                val response = RequestFlow(
                    ApiClient.getRequestOf(
                        "https://aider.meizu.com/app/weather/listWeather?cityIds=" + cityId,
                        String::class
                    ).asFlow()
                ).awaitResult()
                val json = AppUtils.parseJsonObject(response!!)
                // Any other code is ignored silently, with no cache update.
                if (json.optString("code") == "200") {
                    val value = json.optString("value")
                    // The payload is nested. "value" is an array; its first element holds
                    // "weatherDetailsInfo" as a JSON string, and that string holds the
                    // "weather3HoursDetailsInfos" array. Only the first 3-hour entry is used, so
                    // weather "W" with highestTemperature "25" becomes "W 25°".
                    val first = JSONArray(value)[0]
                    var weatherDetailsInfo =
                        AppUtils.toJsonObject(first).optString("weatherDetailsInfo")
                    weatherDetailsInfo =
                        AppUtils.parseJsonObject(weatherDetailsInfo)
                            .optString("weather3HoursDetailsInfos")
                    val firstWeatherDetailsInfo = JSONArray(weatherDetailsInfo)[0]!!
                    val weather =
                        AppUtils.toJsonObject(firstWeatherDetailsInfo).optString("weather");
                    val temperature =
                        AppUtils.toJsonObject(firstWeatherDetailsInfo)
                            .optString("highestTemperature");
                    setCachedData(weather + " " + temperature + "°")
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Memory copy of the weather string, filled lazily by cachedData and overwritten by
     * setCachedData.
     */
    private var weatherStr: String? = null
    /**
     * A null argument clears the memory copy but stores an empty string in preferences, so both
     * copies are always written together.
     */
    fun setCachedData(str: String?) {
        weatherStr = str
        PreferenceKeys.shortcutWeatherStr.write(str.orEmpty())
    }


    /**
     * The style default is evaluated at each call from getWidgetStyle(appWidgetId). Callers that
     * already know the style can pass it in, and previews set isPreview.
     */
    suspend fun onRender(
        views: RemoteViews,
        appWidgetId: Int,
        weatherStr: String?,
        style: WidgetStyle? = getWidgetStyle(appWidgetId),
        isPreview: Boolean = false
    ) {
        if (!weatherStr.isNullOrEmpty()) {
            views.setTextViewText(R.id.tvWeather, weatherStr)
            views.setImageViewResource(
                R.id.ivWeather, when {
                    weatherStr.contains("晴") -> R.drawable.ic_weather_shine
                    weatherStr.contains("大雨") -> R.drawable.ic_weather_heavy_rain
                    weatherStr.contains("中雨") -> R.drawable.ic_weather_moderate_rain
                    weatherStr.contains("小雨") -> R.drawable.ic_weather_light_rain
                    weatherStr.contains("多云") -> R.drawable.ic_weather_cloudy
                    weatherStr.contains("阴") -> R.drawable.ic_weather_overcast
                    weatherStr.contains("冰雹") -> R.drawable.ic_weather_hail
                    weatherStr.contains("雷阵雨") -> R.drawable.ic_weather_thundershower
                    weatherStr.contains("霾") -> R.drawable.ic_weather_haze
                    weatherStr.contains("雾") -> R.drawable.ic_weather_fog
                    weatherStr.contains("大风") -> R.drawable.ic_weather_high_wind
                    weatherStr.contains("大雪") -> R.drawable.ic_weather_heavy_snow
                    weatherStr.contains("中雪") -> R.drawable.ic_weather_moderate_snow
                    weatherStr.contains("小雪") -> R.drawable.ic_weather_light_snow
                    weatherStr.contains("闪电") -> R.drawable.ic_weather_lightning
                    else -> R.drawable.ic_weather_unno
                }
            )

        }
        Logger.log(null) { "ShortcutWidget $weatherStr" }
        // A null style gives a null theme, which takes the default background branch, and a null
        // colour, which renderFontColor turns into white.
        val themeType = style?.scaleMode
        renderBackgroundFromStyle(views, appWidgetId, themeType, isPreview)
        this.renderFontColor(views, style?.themeColor)

        // Formatted with the default locale and time zone, so the date only moves forward when the
        // widget is rendered again.
        views.setTextViewText(R.id.textClockDate, SimpleDateFormat("yyyy年 MM月dd日").format(Date()));

        // The lunar year name comes from the current device time, just like the weekday text.
        val lunar = LunarCalendar.fromCalendar(Calendar.getInstance())
        views.setTextViewText(
            R.id.textClockBottom,
            DeviceInfo.getWeekday(context) + " " + lunar.getGanZhiYear()
        );
        // Tapping anywhere on the background opens ShortcutSettingActivity with request code 0.
        views.setClickAction(android.R.id.background,
            ShortcutSettingActivity::class.java,
            requestCode = 0,
            appWidgetId = appWidgetId,
            fromSettingPage = false
        )

        // Each icon gets its own request code so the PendingIntents stay distinct
        setFirstIconClick(views, appWidgetId)
        // For widget id 7 the six icons get codes 7, 14, 21, 28, 35 and 42.
        setSecondIconClick(views, appWidgetId * 2)
        setThirdIconClick(views, appWidgetId * 3)
        setFourthIconClick(views, appWidgetId * 4)
        setFifthIconClick(views, appWidgetId * 5)
        setSixthIconClick(views, appWidgetId * 6)
    }

    /**
     * Applies one colour to all ten text views, defaulting to white when the style gives none.
     */
    private fun renderFontColor(views: RemoteViews, @ColorInt color: Int?) {
        listOf(
            R.id.tvWeather,
            R.id.textClock,
            R.id.textClockDate,
            R.id.textClockBottom,
            R.id.tvScan,
            R.id.tvPayCode,
            R.id.tvHistoryPrice,
            R.id.tvRouteCode,
            R.id.tvHealthCode,
            R.id.tvRidingCode
        ).forEach {
            views.setTextColor(it, color ?: Color.WHITE)
        }
    }

    private suspend fun renderBackgroundFromStyle(
        views: RemoteViews,
        appWidgetId: Int,
        themeType: WidgetThemeType?,
        isPreview: Boolean = false
    ) {
        when (themeType) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // Counts as logged in only when the WeChat flag is set, a current user exists and
                // the credential token is non-empty.
                val isLogin = AppSettings.get(false, "key_user_wechat_is_login") &&
                    AppHelper.getCurrentUser() != null &&
                    ApiClient.getCredentials().token.length > 0
                val isLoginSuccess = isLogin && userManager.user?.isVip == true
                // Transparent templates fall back to the default background for non-VIP users, except in previews
                if ((!isLoginSuccess || ApiClient.getCredentials().token.isEmpty() || AppHelper.getCurrentUser() == null) && WidgetTemplates.transparentTemplates.contains(
                        themeType
                    ) && !isPreview
                ) {
                    renderBackground(
                        views,
                        appWidgetId,
                        if (PreferenceKeys.shortcutWidgetBgStyle.read() == 1) R.drawable.ill_widget_shortcut_bg1 else R.drawable.ill_widget_shortcut_bg2,
                        isPreview
                    )
                } else {
                    renderBackground(
                        views, appWidgetId, R.drawable.shape_rounded_widget_transparent, isPreview
                    )
                }
            }

            WidgetThemeType.SHORTCUT_THEME_2 -> {
                // This theme ignores the background preference and always uses bg2.
                renderBackground(views, appWidgetId, R.drawable.ill_widget_shortcut_bg2, isPreview)
            }

            else -> {
                // Covers every other theme, including a null one from a missing style, using the
                // same preference choice as the fallback.
                renderBackground(
                    views,
                    appWidgetId,
                    if (PreferenceKeys.shortcutWidgetBgStyle.read() == 1) R.drawable.ill_widget_shortcut_bg1 else R.drawable.ill_widget_shortcut_bg2,
                    isPreview
                )
            }
        }
    }

    /**
     * Previews get an explicit size of screen width minus 40dp by 170dp. If dipIntToPx returns 120
     * and 510 pixels on a 1080-pixel screen, the size is 960 by 510. Non-previews pass null.
     */
    private suspend fun renderBackground(
        views: RemoteViews,
        appWidgetId: Int,
        @DrawableRes background: Int,
        isPreview: Boolean
    ) {
        views.renderRoundedImage(
            appWidgetId,
            R.id.ivBackground,
            background,
            context.dimenPx(R.dimen.app_widget_radius),
            if (isPreview)
                Size(
                    BuildFlags.screenWidth() - context.dipIntToPx(40),
                    context.dipIntToPx(170)
                )
            else null,
            R.drawable.ill_widget_shortcut_bg1
        )
    }

    private fun setFirstIconClick(views: RemoteViews, appWidgetId: Int) {
        // The key_shortcut_scheme_2 setting chooses which prebuilt pending intent the text and
        // icon share.
        if (AppSettings.get(false, "key_shortcut_scheme_2")) {
            val alipayIntent =
                alipayPendingIntent(this.context, appWidgetId)
            views.setOnClickPendingIntent(R.id.tvScan, alipayIntent)
            views.setOnClickPendingIntent(R.id.ivScan, alipayIntent)
        } else {
            val scanIntent =
                scanCodePendingIntent(this.context, appWidgetId)
            views.setOnClickPendingIntent(R.id.tvScan, scanIntent)
            views.setOnClickPendingIntent(R.id.ivScan, scanIntent)
        }
    }

    private fun setSecondIconClick(views: RemoteViews, appWidgetId: Int) {
        // The extras configure the activity's web page (URL, share, toolbar, hybrid flags).
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code take
        // these extras.
        val historyPriceIntent = Intent(context, ShortcutHistoryPriceActivity::class.java)
        historyPriceIntent.putExtras(
            bundleOf(
                "url" to "https://tools.example/priceHistory",
                "web_share" to false,
                "web_tool_bar" to true,
                "web_hybrid" to true
            )
        );
        val historyPricePendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            historyPriceIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.ivHistoryPrice, historyPricePendingIntent)
        views.setOnClickPendingIntent(R.id.tvHistoryPrice, historyPricePendingIntent)
    }

    private fun setThirdIconClick(views: RemoteViews, appWidgetId: Int) {
        // The health code result comes from memory first, then from the JSON saved under
        // key_shortcut_health_code_json.
        val hr = ConfigHolder.healthCodeResult ?: JsonParser.getInstance().fromJson(
            HealthCodeResult::class.java,
            AppSettings.getSetting(
                "",
                "key_shortcut_health_code_json"
            ) as String
        )
        // With no result, no click handler is set on tvHealthCode or ivHealth in this RemoteViews.
        if (hr == null) return;
        val healthCodeIntent = healthCodePendingIntent(this.context, appWidgetId)
        views.setOnClickPendingIntent(R.id.tvHealthCode, healthCodeIntent)
        views.setOnClickPendingIntent(R.id.ivHealth, healthCodeIntent)
    }

    private fun setFourthIconClick(views: RemoteViews, appWidgetId: Int) {
        // Under scheme 2 the tap opens ShortcutSettingActivity carrying the URI as intent data.
        // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK.
        if (AppSettings.get(false, "key_shortcut_scheme_2")) {
            val paymentCodeIntent = Intent(context, ShortcutSettingActivity::class.java)
            paymentCodeIntent.data =
                Uri.parse("alipays://platformapi/startapp?appId=20000056").buildUpon().build()
            val paymentCodePendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                paymentCodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.tvPayCode, paymentCodePendingIntent)
            views.setOnClickPendingIntent(R.id.ivPay, paymentCodePendingIntent)
        } else {
            val paymentCodePendingIntent =
                payCodePendingIntent(context, appWidgetId)
            views.setOnClickPendingIntent(R.id.tvPayCode, paymentCodePendingIntent)
            views.setOnClickPendingIntent(R.id.ivPay, paymentCodePendingIntent)
        }
    }

    private fun setFifthIconClick(views: RemoteViews, appWidgetId: Int) {
        // The fifth and sixth icons always use their prebuilt pending intents, with no setting
        // check.
        val routeCodeIntent = routeCodePendingIntent(this.context, appWidgetId)
        views.setOnClickPendingIntent(R.id.tvRouteCode, routeCodeIntent)
        views.setOnClickPendingIntent(R.id.ivRoute, routeCodeIntent)
    }

    private fun setSixthIconClick(views: RemoteViews, appWidgetId: Int) {
        val vehicleCodeIntent = vehicleCodePendingIntent(this.context, appWidgetId)
        views.setOnClickPendingIntent(R.id.tvRidingCode, vehicleCodeIntent)
        views.setOnClickPendingIntent(R.id.ivRiding, vehicleCodeIntent)
    }

    /**
     * A null id is treated as 0 for both the fetch and the render. isPreview stays false, so the
     * background takes the non-preview path with a null size.
     */
    suspend fun onRequestPreview(
        views: RemoteViews,
        appWidgetId: Int?
    ) {
        // Awaiting the fetch first means the render sees the new string when the request succeeds,
        // and the previous cache when it fails.
        this.onRequest(appWidgetId = appWidgetId ?: 0)
        val cache = this.cachedData
        onRender(views, appWidgetId ?: 0, cache)
    }
}
