/*
 * Shared base for a small "nucleic-acid" home-screen widget that loads its data from a per-widget
 * database row and attaches click actions to RemoteViews. onRenderDefault and onRenderData both
 * end in the subclass's render, passing the widget's style. The subclass also supplies queryDbData
 * and the view ids for the health-code and site-code buttons. The desktop record for an appwidget
 * id provides sizeLevel, which becomes the key handed to queryDbData. Click request codes are a
 * base constant multiplied by widgetId, so each code depends on both the action and the widget.
 */
package io.belvinor.android.box.widget.health

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.lanvino.ConfigHolder
import app.errors.healthCodePendingIntent
import app.errors.scanCodePendingIntent
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import java.text.SimpleDateFormat
import java.util.Locale
import app.push.core.JsonParser
import kotlin.reflect.KClass
import app.widget.data.WidgetStyle
import app.widget4.AppSettings
import androidx.core.os.bundleOf
import app.widget5.BaseWidget

abstract class BaseNucleicAcidWidget<T>(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutId: Int,
    widgetName: String = "nucleic-acid",
) : BaseWidget<T?>(context, provider, layoutId, widgetName) {

    override fun widgetType(): String = "nucleic-acid"
    override fun widgetFamily(): String = "small"

    /**
     * Holds only what setCachedData stored. The render paths never fill it.
     */
    private var storedData: T? = null

    override val cachedData: T?
        get() = storedData

    companion object {
        @JvmField
        val defaultNucleicAcidExplore =
            ExploreItemData<ExploreItemDefaultEntry>(
                type = "widget",
                name = "核酸提醒 · 小",
                widgetType = "nucleic-acid",
                widgetFamily = "small",
            )
    }

    abstract fun getHealthCodeId(): Int
    abstract fun getSiteCodeId(): Int

    /**
     * Callers in this class pass the desktop record's sizeLevel here, not the appwidget id, so
     * subclasses look up their row by that value.
     */
    abstract fun queryDbData(widgetId: Int): T?

    abstract fun render(
        views: RemoteViews,
        widgetId: Int,
        data: T?,
        parsedStyle: WidgetStyle?,
        header: Boolean
    )

    /**
     * Each base is multiplied by widgetId to form a PendingIntent request code; for widget 5 the
     * health click uses 15 and the scan click uses 20.
     */
    val commonClickRequestCodeBase = 1
    val refreshClickRequestCodeBase = 2
    val healthClickRequestCodeBase = 3
    val scanClickRequestCodeBase = 4
    val routeClickRequestCodeBase = 5
    val ridingClickRequestCodeBase = 6
    private val healthCodeSettingRequestBase = 7
    val initClickRequestBase = 8

    /**
     * Only the ASCII pattern letters MM, dd, HH and mm are replaced; the surrounding Chinese text
     * is copied literally, so 3 May 14:30 gives the sentence with 05/03 14:30 inside it.
     */
    val nucleicAcidFormat = SimpleDateFormat("请在 MM/dd HH:mm 前进行采样", Locale.getDefault())

    /**
     * With no desktop record or no row, render still runs with null data, so the widget draws its
     * empty state.
     */
    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        val widgetData = getDesktopDbData(widgetId)
        val cachedData = widgetData?.sizeLevel?.let {
            queryDbData(it)
        }
        render(views, widgetId, cachedData, getWidgetStyle(widgetId), false)
    }

    override suspend fun onRenderData(views: RemoteViews, data: T?, widgetId: Int) {
        render(views, widgetId, data, getWidgetStyle(widgetId), false)
    }

    override suspend fun onRequest(widgetId: Int?) {

    }

    override fun requestCachedData(widgetId: Int): T? {
        val widgetData = getDesktopDbData(widgetId) ?: return null
        return widgetData.sizeLevel.let {
            queryDbData(it)
        }
    }

    fun setCachedData(data: T?) {
        this.storedData = data
    }

    fun setHealthCodeClick(views: RemoteViews, widgetId: Int, sizeLevel: Int) {
        // The in-memory ConfigHolder result takes precedence; the JSON saved under
        // key_shortcut_health_code_json is parsed only when that result is null.
        val healthCodeResult = ConfigHolder.healthCodeResult
            ?: JsonParser.getInstance().fromJson(
                HealthCodeResult::class.java,
                AppSettings.get("", "key_shortcut_health_code_json")
            ) as HealthCodeResult?

        if (healthCodeResult == null) {
            // No health code is set up yet, so the click opens NucleicAcidActivity with
            // widget_health_code_setting and carries sizeLevel as the widget data id.
            val code = healthCodeSettingRequestBase * widgetId
            views.setClickAction(
                getHealthCodeId(),
                NucleicAcidActivity::class.java,
                code,
                appWidgetId = widgetId,
                widgetDataId = sizeLevel,
                extras = bundleOf("widget_health_code_setting" to true),
                fromSettingPage = false
            )
        } else {
            views.setOnClickPendingIntent(
                getHealthCodeId(),
                healthCodePendingIntent(
                    context,
                    healthClickRequestCodeBase * widgetId
                )
            )
        }
    }

    fun setSiteCodeClick(views: RemoteViews, widgetId: Int) {
        if (AppSettings.get(false, "key_shortcut_scheme_2")) {
            views.setOnClickPendingIntent(
                getSiteCodeId(),
                scanCodePendingIntent(
                    context,
                    widgetId * scanClickRequestCodeBase
                )
            )
        } else {
            views.setOnClickPendingIntent(
                getSiteCodeId(),
                scanCodePendingIntent(
                    context,
                    widgetId * scanClickRequestCodeBase
                )
            )
        }
    }
}
