/*
 * Renders the small "alive" home-screen widget by inflating an ordinary view offscreen, filling it
 * with data and drawing it into a bitmap that is placed into the RemoteViews. queryWidgetData may
 * trigger a rate-limited remote fetch, then loads this widget's row from the database.
 * onRenderContent treats that row as the render setting and reads the latest Alive record from
 * JSON in app settings, falling back to built-in sample values. It picks colors from statusMap and
 * from the row's theme, and the finished bitmap plus a click action go onto R.id.content.
 */
package io.belvinor.android.box.widget.alive

import app.alive.AliveFetcher
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.alive.WidgetRenderer
import app.birth.util.getContextColor
import app.bundle.bundleOf
import dimens.dipIntToPx as dp
import app.data.repository.WidgetRepository
import app.errors.getIconResForCode
import app.sync.RateLimitedSync
import app.widget.data.AliveWidgetDbData
import app.widget4.AppSettings
import app.widget4.JsonUtils
import app.widget4.createRoundedDrawable
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.data.Alive
import io.belvinor.android.box.data.CatWeatherLives
import io.belvinor.android.box.data.Radiation
import io.belvinor.android.box.ui.AliveDetailActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

/**
 * Passes the 2x2 provider, the host layout app_common_widget_alive and the "alive" key to
 * BaseWidget; the host layout must contain an image view with id content, because onRenderContent
 * puts its bitmap there.
 */
class CommonAlive2x2Widget(context: Context) : BaseWidget<AliveWidgetDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_common_widget_alive,
    "alive"
) {
    /**
     * Fixed at null, so this widget keeps no cached row of its own.
     */
    override val cachedData: AliveWidgetDbData? = null
    // 绘制组件背景图片
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(this, context, 0)
    /**
     * Each key is a status string compared against Alive.status(); the first resource is the color
     * used for status text, the AQI background and city text, and the second is the illustration
     * shown in ivEmoji.
     */
    private val statusMap = mapOf(
        "舒适" to Pair(R.color.alive_good, R.drawable.ill_alive_good),
        "艰苦" to Pair(R.color.alive_bad, R.drawable.ill_alive_hard),
        "一般" to Pair(R.color.alive_normal, R.drawable.ill_alive_normal),
        "惬意" to Pair(R.color.alive_best, R.drawable.ill_alive_best),
        "恶劣" to Pair(R.color.alive_worst, R.drawable.ill_alive_worst)
    )

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "alive"
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    /**
     * The fetch runs only when runIfDue allows it for this key and the 5000L argument, but the DAO
     * lookup runs on every call and gives null when no row matches widgetId.
     */
    override suspend fun queryWidgetData(widgetId: Int): AliveWidgetDbData? {
        RateLimitedSync.runIfDue(
            "key_last_alive_request_time",
            5000L
        ) {
            AliveFetcher().fetch()
        }
        return WidgetRepository.getInstance().db.aliveWidgetDao().findById(widgetId)
    }

    override suspend fun onRenderDefault(view: RemoteViews, widgetId: Int) {

    }

    override suspend fun onRequest(widgetId: Int?) {
    }

    override suspend fun onRenderData(view: RemoteViews, data: AliveWidgetDbData, level: Int) {

    }

    /**
     * If no row exists, the ?. call yields null and Kotlin's toString on null returns "null", so
     * the result is never a null reference.
     */
    override fun pattern(widgetId: Int): String {
        return WidgetRepository.getInstance().db.aliveWidgetDao().findById(widgetId)?.theme.toString()
    }

    override suspend fun onRenderContent(view: RemoteViews, render: WidgetRenderData) {
        // A null setting ends rendering with nothing drawn, while a non-null setting of another
        // type makes the cast throw.
        val setting = render.setting as AliveWidgetDbData? ?: return
        // No parent is passed, so the XML root's layout params are ignored and the size comes only
        // from the explicit measure further down.
        val extraViews: View =
            LayoutInflater.from(context).inflate(R.layout.layout_alive_widget_2x2, null, false)

        // 布局中缺少控件时报出其资源名
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + extraViews.resources.getResourceName(id))

        val ivBg: ImageView = ViewBindings.findChildViewById<ImageView>(extraViews, R.id.dataBg) ?: missingView(R.id.dataBg)
        // The result is discarded; the lookup only makes rendering fail early when the divider is
        // missing from the layout.
        ViewBindings.findChildViewById<View>(extraViews, R.id.divider) ?: missingView(R.id.divider)
        val ivEmoji: ImageView = ViewBindings.findChildViewById<ImageView>(extraViews, R.id.ivEmoji) ?: missingView(R.id.ivEmoji)
        val ivNGY: ImageView = ViewBindings.findChildViewById<ImageView>(extraViews, R.id.ivNGY) ?: missingView(R.id.ivNGY)
        val ivWarning: ImageView = ViewBindings.findChildViewById<ImageView>(extraViews, R.id.ivWarning) ?: missingView(R.id.ivWarning)
        val ivWeather: ImageView = ViewBindings.findChildViewById<ImageView>(extraViews, R.id.ivWeather) ?: missingView(R.id.ivWeather)
        val tvAQI: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvAQI) ?: missingView(R.id.tvAQI)
        val tvCity: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvCity) ?: missingView(R.id.tvCity)
        val tvNGY: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvNGY) ?: missingView(R.id.tvNGY)
        val tvStatus: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvStatus) ?: missingView(R.id.tvStatus)
        val tvTemperature: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvTemperature) ?: missingView(R.id.tvTemperature)
        val tvUnit: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvUnit) ?: missingView(R.id.tvUnit)
        val tvWeather: TextView = ViewBindings.findChildViewById<TextView>(extraViews, R.id.tvWeather) ?: missingView(R.id.tvWeather)
        // The root of layout_alive_widget_2x2 must be a ConstraintLayout or this cast throws.
        val container: ConstraintLayout = extraViews as ConstraintLayout
        // 读取已保存的数据，没有城市时使用示例数据
        val savedData: Alive? = JsonUtils.fromJson(Alive::class.java, AppSettings.get("", "key_alive_data"))
        // Used when nothing was read or the saved record has no city, so a widget without real
        // data still shows a complete sample face.
        val data: Alive = if (savedData?.city == null) {
            Alive(
                "杭州市", 1, 152.0, Radiation(199.0, "nGy/h"), CatWeatherLives(
                    "大雨-特大暴雨", "", "", "", "", "", "12", "23", "318"
                )
            )
        } else {
            savedData
        }
        val status = data.status()
        // The status must be one of the five statusMap keys, because !! throws a
        // NullPointerException for any other string.
        val (statusRes, mainIllRes) = statusMap[status]!!
        ivEmoji.setImageResource(mainIllRes)
        tvCity.text = "${data.city}生存体验"
        // 状态文字使用 Muyao-Softbrush 字体
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Muyao-Softbrush.ttf")
        tvStatus.paint.typeface = typeface
        tvStatus.text = status
        ivWeather.setImageResource(
            getIconResForCode(
                data.liveWeather.hfWeatherCodeMap ?: "318"
            )
        )
        tvWeather.text = data.liveWeather.weather
        // toInt truncates, so an aqi of 152.9 shows as "AQI 152".
        tvAQI.text = "AQI ${data.aqi.toInt()}"
        tvAQI.background = createRoundedDrawable(
            R.color.transparent,
            statusRes,
            4f,
            1f
        )
        tvStatus.setTextColor(context.getContextColor(statusRes))
        tvAQI.setTextColor(context.getContextColor(statusRes))
        // The theme branch below overwrites this city color for themes 0 and 1; any other theme
        // keeps status colors here and leaves ivBg and the remaining texts as the XML defines
        // them.
        tvCity.setTextColor(context.getContextColor(statusRes))
        tvTemperature.text = "${data.liveWeather.mintemp}~${data.liveWeather.maxtemp}℃"
        // The warning icon appears at 100 or above, so 99.9 hides it and 100.0 shows it, and tvNGY
        // shows the value truncated to an integer.
        ivWarning.isVisible = data.radiation.value >= 100
        tvNGY.text = "${data.radiation.value.toInt()}"
        tvUnit.text = data.radiation.unit
        // Theme 0 uses color_333333 with the light background and theme 1 uses color_999999 with
        // the dark one; in both cases one color goes to the texts and to the three icon tints.
        when (setting.theme) {
            0 -> {
                val textColor = context.getColor(R.color.color_333333)
                tvCity.setTextColor(textColor)
                tvWeather.setTextColor(textColor)
                tvTemperature.setTextColor(textColor)
                tvNGY.setTextColor(textColor)
                tvUnit.setTextColor(textColor)
                ivWarning.imageTintList = ColorStateList.valueOf(textColor)
                ivWeather.imageTintList = ColorStateList.valueOf(textColor)
                ivNGY.imageTintList = ColorStateList.valueOf(textColor)
                ivBg.setImageResource(R.drawable.bg_alive_data_light)
            }
            1 -> {
                val textColor = context.getColor(R.color.color_999999)
                tvCity.setTextColor(textColor)
                tvWeather.setTextColor(textColor)
                tvTemperature.setTextColor(textColor)
                tvNGY.setTextColor(textColor)
                tvUnit.setTextColor(textColor)
                ivWarning.imageTintList = ColorStateList.valueOf(textColor)
                ivWeather.imageTintList = ColorStateList.valueOf(textColor)
                ivNGY.imageTintList = ColorStateList.valueOf(textColor)
                ivBg.setImageResource(R.drawable.bg_alive_data_dark)
            }
        }
        // 按 155dp 测量布局并绘制到 Bitmap
        val iconSize = context.dp(155)
        // EXACTLY forces both sides to iconSize pixels, whatever the content asks for, which gives
        // a square image.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(iconSize, View.MeasureSpec.EXACTLY)
        )
        // layout has to run before createBitmap, because container.height stays zero until the
        // view is laid out and a zero height would make createBitmap throw.
        container.layout(0, 0, container.measuredWidth, container.measuredHeight)
        val bitmap: Bitmap = Bitmap.createBitmap(
            container.measuredWidth, container.height, Bitmap.Config.ARGB_8888
        )
        // The view is never attached to a window; drawing onto the bitmap's canvas is its only
        // output.
        container.draw(Canvas(bitmap))

        // Each render replaces the whole image in R.id.content, so every change above shows only
        // through this bitmap.
        view.setImageViewBitmap(R.id.content, bitmap)
        // 点击事件
        view.setClickAction(
            R.id.content,
            AliveDetailActivity::class.java,
            appWidgetId = render.widgetId,
            widgetDataId = setting.id,
            extras = bundleOf(
                "url" to "https://data.rmtc.org.cn/gis/PubIndex.html",
                "web_share" to false,
                "web_tool_bar" to true,
                "web_hybrid" to true,
            )
        )
    }
}
