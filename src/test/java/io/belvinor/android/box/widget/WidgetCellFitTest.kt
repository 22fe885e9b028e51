package io.belvinor.android.box.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.network.ViewMatrixTransformer
import app.widget.data.NucleicAcidDbData
import app.widget.data.SystemInfoWidgetDbData
import app.widget.data.TrendWidgetDbData
import app.widget.data.WeatherWidgetData
import app.widget.data.WidgetFormState
import app.widget.fish.FishWidgetRenderer
import app.widget4.AppSettings
import app.widget4.JsonUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.CatWeatherForcast
import io.belvinor.android.box.data.CatWeatherLives
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser
import start.BackendServer
import start.HomeScreenWidgets
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws
import start.signIn

/**
 * Placed widgets drawn at their cell's size (the provider's minWidth and minHeight, as the start command's home screen
 * lays them out on its device, text measured as it is drawn): every view that the kind's code filled, a text or a
 * picture, shows whole inside the cell. Each kind is one row of [kinds].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [HomeScreenWidgets::class])
class WidgetCellFitTest {

    /**
     * A widget kind as the app places it: the slot [provider], the kind's [type] and [family], a view id that its draw
     * fills ([drawn]); [setUp] stores what the user set and gives the row id that the slot names, [ticked] runs what
     * updates the placed widget afterwards (a service's tick) and gives a view id that it fills.
     */
    private class Kind(val provider: Class<out AppWidgetProvider>, val type: String, val family: String, val drawn: Int,
                       val setUp: () -> Int = { 0 }, val ticked: ((Context) -> Int)? = null)

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private val placed = mutableListOf<Int>()
    private var savedConfig: ViewMatrixTransformer? = null

    private val kinds = listOf(
        Kind(Common2x2WidgetProvider::class.java, "time1", "small", R.id.tvHour1),
        Kind(Common2x2WidgetProvider::class.java, "digital-clock", "small", R.id.ivHourFirst),
        Kind(Common2x2WidgetProvider::class.java, "systemInfo", "small", R.id.tvSystemMemory,
            { db.systemInfoWidgetDao().insert(SystemInfoWidgetDbData(selectedStyle = 2)).toInt() }),
        Kind(Common2x2WidgetProvider::class.java, "systemInfo", "small", R.id.tvSystemMemory,
            { db.systemInfoWidgetDao().insert(SystemInfoWidgetDbData(selectedStyle = 0)).toInt() }),
        Kind(Common2x2WidgetProvider::class.java, "fiwoco", "small", R.id.tvTitle,
            ticked = { FishWidgetRenderer(it).bindWidget(12, 34, 56, "Working"); R.id.ivSecondSecond }),
        Kind(Common4x2WidgetProvider::class.java, "weather", "medium", R.id.content, {
            val days = (1..4).map { CatWeatherForcast("2026-12-1$it", "$it", "晴", "12", "3", "", "", intArrayOf(0, 0), "100") }
            AppSettings.putSetting("key_cat_weather_entry", JsonUtils.toJson2(CatWeatherEntry("浙江省", "杭州市", "330100",
                CatWeatherLives("晴", "9", "北", "3", "60", ""), days, "120.15,30.28")))
            db.weatherWidgetDao().insert(WeatherWidgetData(type = "weather", family = "medium", pattern = "live")).toInt()
        }),
        Kind(Common4x2WidgetProvider::class.java, "nucleic-acid-2", "medium", R.id.tvTip, {
            db.nucleicAcidDao().insert(NucleicAcidDbData(time = System.currentTimeMillis() - 3_600_000L, timeToReport = 4, interval = 72)).toInt()
        }),
        Kind(Common4x2WidgetProvider::class.java, "shortcut", "medium", R.id.textClockBottom),
        Kind(Common4x2WidgetProvider::class.java, "car", "medium", R.id.tvRefresh),
        Kind(Common4x2WidgetProvider::class.java, "movie-calendar", "medium", R.id.tvContent),
        Kind(Common4x2WidgetProvider::class.java, "trend", "medium", R.id.tvTrend4,
            { db.trendWidgetDao().insert(TrendWidgetDbData(0, "light", "weibo")).toInt() }),
        Kind(Common4x2WidgetProvider::class.java, "subsidy", "medium", R.id.ivBackground, { signIn(); 0 }),
    )

    /** The kinds that fetch what they show ask the backend stand-in (and subsidy's user signs in there). */
    @Before
    fun pointAtStandIn() {
        savedConfig = BackendServer.pointAppAt(ctx as Application)
    }

    @After
    fun removeRows() {
        awaitWidgetDraws()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        placed.forEach { db.desktopWidgetDao().deleteByAppWidgetId(it) }
        AppSettings.putSetting("key_cat_weather_entry", "")
        AppSettings.putSetting("key_user_wechat_is_login", false)
        AppSettings.putSetting("key_user_phone_is_login", false)
    }

    @Test
    fun placedWidgetsShowWhatTheirCodeFillsInsideTheirCell() {
        val cut = kinds.flatMap { kind ->
            await("the ${kind.type} widget") { WidgetRegistry.findWidget(kind.type, kind.family)?.takeIf { it.context === ctx } }
            val (layout, options) = cell(kind.provider)
            val id = manager.createWidget(kind.provider, layout).also { placed += it }
            db.desktopWidgetDao().deleteByAppWidgetId(id)
            db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = id; type = kind.type; title = kind.family; sizeLevel = kind.setUp() })
            AppWidgetManager.getInstance(ctx).updateAppWidgetOptions(id, options)
            awaitDrawn("the ${kind.type} widget's draw", kind.provider) { filled(manager.getViewFor(id).findViewById<View>(kind.drawn)).takeIf { it } }
            awaitWidgetDraws()
            kind.ticked?.let { tick ->
                val ticked = tick(ctx)
                await("the ${kind.type} widget's update") { filled(manager.getViewFor(id).findViewById<View>(ticked)).takeIf { it } }
            }
            outsideTheCell(laidOut(id)).distinct().map { "${kind.type}: $it" }
        }
        assertTrue(cut.joinToString("\n"), cut.isEmpty())
    }

    /** The initial layout of [provider] and the size options (dp) that the home screen gives its widgets: its minimum size. */
    private fun cell(provider: Class<*>): Pair<Int, android.os.Bundle> {
        val receiver = ctx.packageManager.getReceiverInfo(ComponentName(ctx, provider), PackageManager.GET_META_DATA)
        val xml = ctx.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (xml.next() != XmlPullParser.START_TAG) continue
        val layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        val dp = ctx.obtainStyledAttributes(xml, intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
            .run { listOf(getDimensionPixelSize(0, 0), getDimensionPixelSize(1, 0)).map { (it / resources.displayMetrics.density).toInt() }.also { recycle() } }
        return layout to bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to dp[0], AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH to dp[0],
            AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to dp[1], AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to dp[1])
    }

    /** The widget's view laid out at the size (dp) that its options give it, as the start command's home screen does. */
    private fun laidOut(id: Int): View = HomeScreenWidgets.laidOut(manager.getViewFor(id).apply { shadowOf(Looper.getMainLooper()).idle() }, id)

    /** A text or picture that the code set. */
    private fun filled(view: View?) = (view is TextView && view.text.isNotEmpty()) || (view is ImageView && view.drawable != null)

    /** The shown views of [root] that the code filled and that the cell does not show whole, each named with why. */
    private fun outsideTheCell(root: View): List<String> {
        val cell = Rect(0, 0, root.width, root.height)
        fun walk(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            !filled(view) -> emptyList()
            else -> {
                val name = view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: android.R.id.empty)
                val at = Rect(0, 0, view.width, view.height).apply {
                    generateSequence(view) { (it.parent as? View)?.takeIf { parent -> parent !== root } }.forEach { offset(it.left - it.scrollX, it.top - it.scrollY) }
                }
                val layout = (view as? TextView)?.layout
                listOfNotNull(
                    "$name is ${view.width}x${view.height} px".takeIf { view.width == 0 || view.height == 0 },
                    "$name at $at lies outside the cell $cell".takeIf { !cell.contains(at) },
                    (view as? TextView)?.takeIf { layout != null && (layout.height > it.height - it.compoundPaddingTop - it.compoundPaddingBottom ||
                        (0 until layout.lineCount).any { line -> layout.getLineWidth(line) > it.width - it.compoundPaddingLeft - it.compoundPaddingRight + 1 }) }
                        ?.let { "$name cuts its text \"${it.text}\" (${layout!!.lineCount} lines, ${layout.height} px high in ${it.height} px)" },
                )
            }
        }
        return walk(root)
    }
}
