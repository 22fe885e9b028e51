/*
 * Drives a medium home-screen widget that shows a weather line with an icon, the date, a weekday
 * and lunar-year label, and six shortcut buttons. Both render entry points lead into onRender,
 * which draws the weather only when it is given a non-empty string, then draws the background and
 * date and binds every click handler again. The weather string comes from onRequest, which looks
 * up the stored city id, shrinks the response to "condition temperature°" and hands it to
 * setCachedData; cachedData reads it back lazily. The flag key_shortcut_scheme_2 is read
 * separately by the first and fourth buttons, so both change their targets together.
 */
package io.belvinor.android.box.widget.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import request.awaitResult as awaitValue
import app.birth.util.dimensionPixelSize as dimenPx
import request.ApiResult as CallFlow
import app.errors.alipayPendingIntent
import app.errors.scanCodePendingIntent
import app.prefs2.AppUtils as LogUtils
import app.lunar.LunarCalendar
import app.push.core.JsonParser
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceInfo
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.data.SearchResult
import io.belvinor.android.box.ui.ShortcutHistoryPriceActivity
import io.belvinor.android.box.ui.ShortcutSettingActivity
import io.belvinor.android.box.ui.TranslucentActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

/**
 * The String type argument is the weather summary, the same type as the data parameter of
 * onRenderData and as cachedData.
 */
class ShortcutWidget(context: Context) :
  BaseWidget<String>(context, ShortcutWidgetProvider::class, R.layout.app_widget_shortcut, "shortcut") {
  /**
   * In-memory copy of the weather summary; null means cachedData has to read the preference on its
   * next access.
   */
  private var weatherStr: String? = null

  /**
   * Returns the same tag that is passed as the last constructor argument.
   */
  override fun widgetType(): String {
    return "shortcut"
  }

  override fun widgetFamily(): String {
    return "medium"
  }

  private fun setFirstIconClick(views: RemoteViews) {
    // Defaults to false; setFourthIconClick reads the same setting, so changing it switches both
    // buttons.
    val alipay = AppSettings.get(false, "key_shortcut_scheme_2")
    if (alipay) {
        val pt = alipayPendingIntent(context, 1)
        // The label and the icon share one PendingIntent, so a tap on either part of the button
        // does the same thing.
        views.setOnClickPendingIntent(R.id.tvScan, pt)
        views.setOnClickPendingIntent(R.id.ivScan, pt)
    } else {
        val pt = scanCodePendingIntent(context, 0)
        views.setOnClickPendingIntent(R.id.tvScan, pt)
        views.setOnClickPendingIntent(R.id.ivScan, pt)
    }
  }

  private fun setSecondIconClick(views: RemoteViews) {
    val intent = Intent(context, ShortcutHistoryPriceActivity::class.java)
    // With FLAG_UPDATE_CURRENT below, each render writes this bundle over the extras of any
    // matching PendingIntent.
    val b = bundleOf(
        "url" to "https://web.example/priceHistory",
        "web_share" to false,
        "web_tool_bar" to true,
        "web_hybrid" to true
    )
    intent.putExtras(b)
    val pt = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
    views.setOnClickPendingIntent(R.id.ivHistoryPrice, pt)
    views.setOnClickPendingIntent(R.id.tvHistoryPrice, pt)
  }

  private fun setThirdIconClick(views: RemoteViews) {
    // The held value is used first; the stored JSON is parsed only when it is null. Only the
    // presence of a result matters here, since none of its fields are read.
    val result = ConfigHolder.healthCodeResult
        ?: JsonParser.getInstance().fromJson(HealthCodeResult::class.java, AppSettings.get("", "key_shortcut_health_code_json"))
    // When neither source gives a result, the method returns before binding anything, so this call
    // sets no click action on the health-code button.
    if (result == null) {
        return
    }

    // Each TranslucentActivity entry needs its own request code, otherwise the shared PendingIntent keeps only the last "url" extra
    val pt = PendingIntent.getActivity(context, 3, Intent(context, TranslucentActivity::class.java).apply {
      putExtra("url", "ifbirth://page.box/healthCode")
    }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
    views.setOnClickPendingIntent(R.id.tvHealthCode, pt)
    views.setOnClickPendingIntent(R.id.ivHealth, pt)
  }

  private fun setFourthIconClick(views: RemoteViews) {
    val alipay = AppSettings.get(false, "key_shortcut_scheme_2")
    if (alipay) {
        val intent = Intent(context, ShortcutSettingActivity::class.java).apply {
            // buildUpon().build() gives back an equivalent URI; it goes as data to the explicit
            // ShortcutSettingActivity component and starts in a new task.
            data = "alipays://platformapi/startapp?appId=20000056".toUri()
                .buildUpon()
                .build()
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pt = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
        views.setOnClickPendingIntent(R.id.tvPayCode, pt)
        views.setOnClickPendingIntent(R.id.ivPay, pt)
    } else {
        // The in-memory value is used first; the stored preference is read only when that value is
        // null.
        val wxInstalled = ConfigHolder.payUseAlipay
            ?: PreferenceKeys.shortcutPayUseAlipay.read()
        // false gives a package-restricted action intent with a launch-type extra; true gives a
        // plain ACTION_VIEW on the URI, handled by whatever app claims that scheme.
        val intent: Intent = if (!wxInstalled) {
          Intent("com.tencent.mm.action.BIZSHORTCUT").apply {
            putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet")
            `package` = "com.tencent.mm"
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
          }
        } else {
          Intent(Intent.ACTION_VIEW, "alipays://platformapi/startapp?appId=20000056".toUri()).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
          }
        }

        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent that matches request code 0 and
        // this intent is returned unchanged. The two branches use different actions, so their
        // intents do not match each other.
        val pt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE, null)
        views.setOnClickPendingIntent(R.id.tvPayCode, pt)
        views.setOnClickPendingIntent(R.id.ivPay, pt)
    }
  }

  private fun setFifthIconClick(views: RemoteViews) {
    // Unlike the third button, this binding is set on every render without any condition.
    val pt = PendingIntent.getActivity(context, 5, Intent(context, TranslucentActivity::class.java).apply {
      putExtra("url", "ifbirth://page.box/routeCode")
    }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
    views.setOnClickPendingIntent(R.id.tvRouteCode, pt)
    views.setOnClickPendingIntent(R.id.ivRoute, pt)
  }

  private fun setSixthIconClick(views: RemoteViews) {
    val pt = PendingIntent.getActivity(context, 6, Intent(context, TranslucentActivity::class.java).apply {
      putExtra("url", "ifbirth://page.box/vehicleCode")
    }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null)
    views.setOnClickPendingIntent(R.id.tvRidingCode, pt)
    views.setOnClickPendingIntent(R.id.ivRiding, pt)
  }

  /**
   * The default path passes null, so the weather text and icon keep what the layout defines and
   * only the remaining parts are drawn.
   */
  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) = onRender(views, appWidgetId, null)
  override suspend fun onRenderData(views: RemoteViews, data: String, appWidgetId: Int) = onRender(views, appWidgetId, data)

  suspend fun onRender(views: RemoteViews, appWidgetId: Int, data: String?) {
    // An empty string, which is what setCachedData(null) stores, counts as no weather.
    if (!data.isNullOrEmpty()) {
      views.setTextViewText(R.id.tvWeather, data)

      // The first matching substring wins. For example, "多云转小雨 25°" contains "小雨", which is tested
      // before "多云", so it gets the light-rain icon.
      val icon = when {
        data.contains("晴") -> R.drawable.ic_weather_shine
        data.contains("大雨") -> R.drawable.ic_weather_heavy_rain
        data.contains("中雨") -> R.drawable.ic_weather_moderate_rain
        data.contains("小雨") -> R.drawable.ic_weather_light_rain
        data.contains("多云") -> R.drawable.ic_weather_cloudy
        data.contains("阴") -> R.drawable.ic_weather_overcast
        data.contains("冰雹") -> R.drawable.ic_weather_hail
        data.contains("雷阵雨") -> R.drawable.ic_weather_thundershower
        data.contains("霾") -> R.drawable.ic_weather_haze
        data.contains("雾") -> R.drawable.ic_weather_fog
        data.contains("大风") -> R.drawable.ic_weather_high_wind
        data.contains("大雪") -> R.drawable.ic_weather_heavy_snow
        data.contains("中雪") -> R.drawable.ic_weather_moderate_snow
        data.contains("小雪") -> R.drawable.ic_weather_light_snow
        data.contains("闪电") -> R.drawable.ic_weather_lightning
        else -> R.drawable.ic_weather_unno
      }
      views.setImageViewResource(R.id.ivWeather, icon)
    }
    LogUtils.setLogTag(null) { "ShortcutWidget $data" }

    // A stored value of 1 selects the first background; any other value selects the second.
    val bgStyle = PreferenceKeys.shortcutWidgetBgStyle.read()
    val bgRes = if (bgStyle == 1) R.drawable.ill_widget_shortcut_bg1 else R.drawable.ill_widget_shortcut_bg2
    renderBackground(views, appWidgetId, bgRes)

    // Built on each render with the default locale and time zone.
    val date = SimpleDateFormat("yyyy年 MM月dd日").format(Date())
    views.setTextViewText(R.id.textClockDate, date)

    // The label joins the device weekday with the ganZhiYear of the lunar calendar for the current
    // moment.
    val dub = LunarCalendar.fromCalendar(Calendar.getInstance())
    val weekday = DeviceInfo.getWeekday(context)
    views.setTextViewText(R.id.textClockBottom, "$weekday ${dub.ganZhiYear}")

    // A tap on the widget background, outside the buttons, opens ShortcutSettingActivity for this
    // appWidgetId.
    views.setClickAction(android.R.id.background, ShortcutSettingActivity::class.java, appWidgetId, appWidgetId = appWidgetId)

    // 绑定所有有功能的快捷按钮点击事件
    setFirstIconClick(views)
    setSecondIconClick(views)
    setThirdIconClick(views)
    setFourthIconClick(views)
    setFifthIconClick(views)
    setSixthIconClick(views)
  }

  private suspend fun renderBackground(views: RemoteViews, appWidgetId: Int, @DrawableRes bgRes: Int) {
    // The radius is read from a dimension resource as pixels; bg1 is passed as the placeholder for
    // either style.
    val cornerRadius = context.dimenPx(R.dimen.app_widget_radius)
    views.renderRoundedImage(appWidgetId, R.id.ivBackground, bgRes, cornerRadius, placeholder = R.drawable.ill_widget_shortcut_bg1)
  }

  /**
   * The preference is read only while weatherStr is null; once that read gives a non-null value,
   * later calls return the memory copy.
   */
  override val cachedData: String? get() {
    if (weatherStr == null) {
      weatherStr = PreferenceKeys.shortcutWeatherStr.read()
    }
    return weatherStr
  }

  override suspend fun onRequest(appWidgetId: Int?) {
    try {
      // The city comes from the held result first, or else from the stored city JSON.
      val result = ConfigHolder.searchResult ?: JsonParser.getInstance().fromJson(
        SearchResult::class.java, PreferenceKeys.shortcutWeatherCityJson.read()
      )
      val id = result?.id ?: ""
      LogUtils.setLogTag(null) { "ShortcutWidget $id" }
      // With no city id, no request is made and the cached summary stays as it was.
      if (id.isNotEmpty()) {
        val jsonBody = CallFlow(
          ApiClient.getRequestOf(
            "https://aider.meizu.com/app/weather/listWeather?cityIds=$id",
            String::class
          ).asFlow()
        ).awaitValue()
        // The !! throws if the body is null; the catch below absorbs that.
        val json = AppUtils.parseJsonObject(jsonBody!!)
        val code = json.optString("code")
        // Only code "200" updates the cache; any other code keeps the previous summary.
        if (code == "200") {
          val value = json.optString("value")
          val array = JSONArray(value)
          // Only the first city and its first three-hour entry are used. An empty array makes the
          // index throw, which the catch absorbs.
          val item = array[0]
          val itemObject = AppUtils.toJsonObject(item)
          val weatherDetailsInfo = itemObject.optString("weatherDetailsInfo")
          val weatherDetailsInfoObject = AppUtils.parseJsonObject(weatherDetailsInfo)
          val weather3HoursDetailsInfos = weatherDetailsInfoObject.optString("weather3HoursDetailsInfos")
          val weathers = JSONArray(weather3HoursDetailsInfos)
          val weatherItem = weathers[0]!!
          val weatherItemJson = AppUtils.toJsonObject(weatherItem)
          // For example, weather "多云" and highestTemperature "25" give "多云 25°"; a missing field
          // becomes an empty string through optString.
          val weatherInfo = "${weatherItemJson.optString("weather")} ${weatherItemJson.optString("highestTemperature")}°"
          setCachedData(weatherInfo)
        }
      }
    } catch (t: Throwable) {
      // Any network, parsing or null failure is only printed. Nothing is retried and the cached
      // summary is left unchanged.
      t.printStackTrace()
    }
  }

  /**
   * Keeps memory and storage in step. A null is stored as "", so later reads give "", which
   * onRender treats as no weather.
   */
  fun setCachedData(data: String?) {
    weatherStr = data
    PreferenceKeys.shortcutWeatherStr.write(data ?: "")
  }

}
