/*
 * Abstract base for medium nucleic-acid widgets, generic over a record type T that subclasses load
 * through queryDbData. In both requestCachedData and onRenderDefault, the desktop record's
 * sizeLevel is used as the id for that query. onRenderData hands the given data straight to the
 * subclass's render. The RemoteViews extension helpers attach click PendingIntents to the code
 * buttons, and most of them build the request code as appWidgetId times a fixed per-kind base.
 * cachedData is read-only from outside; it is backed by storedData, and only setCachedData can
 * change it.
 */
package io.belvinor.android.box.widget.health

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.widget5.BaseWidget
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import app.lanvino.ConfigHolder
import app.widget.data.WidgetStyle
import app.errors.healthCodePendingIntent
import app.errors.lockScreenPendingIntent
import app.errors.payCodePendingIntent
import app.errors.routeCodePendingIntent
import app.errors.scanCodePendingIntent
import app.errors.vehicleCodePendingIntent
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import java.text.SimpleDateFormat
import java.util.Locale
import app.push.core.JsonParser
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass
import app.widget4.AppSettings

abstract class BaseNucleicAcid2Widget<T>(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes
    layoutId: Int
) : BaseWidget<T?>(context, provider, layoutId, "nucleic-acid") {

    override fun widgetType() = "nucleic-acid-2"
    override fun widgetFamily() = "medium"
    /**
     * SimpleDateFormat treats only ASCII letters as fields, so the non-ASCII text and the spaces
     * are copied literally. Only MM/dd HH:mm are filled from the date.
     */
    val format = SimpleDateFormat("请在 MM/dd HH:mm 前进行采样", Locale.getDefault())

    private var storedData: T? = null

    override val cachedData: T?
        get() = storedData

    /**
     * This is the only way to change the value returned by cachedData.
     */
    fun setCachedData(cachedData: T?) {
        this.storedData = cachedData
    }

    /**
     * Left empty. Data comes from queryDbData when the widget is rendered or the cache is
     * requested.
     */
    override suspend fun onRequest(appWidgetId: Int?) {

    }

    /**
     * Returns null without querying when there is no desktop record for this widget.
     */
    override fun requestCachedData(appWidgetId: Int): T? {
        val desktopItemData = getDesktopDbData(appWidgetId)
        val id = desktopItemData?.sizeLevel
        return id?.let { queryDbData(id) }
    }

    abstract fun queryDbData(id: Int): T?

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        val desktopItemData = getDesktopDbData(appWidgetId)
        // With no desktop record, render is still called, with null data.
        val dbData = desktopItemData?.let { queryDbData(id = desktopItemData.sizeLevel) }
        views.render(appWidgetId, dbData)
    }

    override suspend fun onRenderData(views: RemoteViews, data: T?, appWidgetId: Int) {
        views.render(appWidgetId, data)
    }


    /**
     * Looks for a health code result first in ConfigHolder, then by parsing the JSON stored under
     * the shortcut setting. If neither yields a result, the tap opens NucleicAcidActivity with the
     * setting flag so the user can configure it. Otherwise the tap opens the health code intent.
     * For example, widget 12 gets request code 84 on the settings path and 36 on the health code
     * path.
     */
    fun RemoteViews.setHealthCodeClick(
        appWidgetId: Int,
        sizeLevel: Int,
        viewId: Int = R.id.ivHealthCode
    ) {
        var result = ConfigHolder.healthCodeResult
        if (result == null) {
            val string = AppSettings.getSetting("", "key_shortcut_health_code_json") as String
            result = JsonParser.getInstance().fromJson(HealthCodeResult::class.java, string)
        }
        if (result == null) {
            val requestCode = appWidgetId * healthCodeSettingRequestBase
            setClickAction(
                viewId,
                NucleicAcidActivity::class.java,
                requestCode,
                appWidgetId = appWidgetId,
                widgetDataId = sizeLevel,
                extras = bundleOf(
                    "widget_health_code_setting" to true
                )
            )
        } else {
            val pendingIntent = healthCodePendingIntent(context, healthClickRequestCodeBase * appWidgetId)
            setOnClickPendingIntent(viewId, pendingIntent)
        }
    }

    /**
     * The vehicle click uses the riding base 6, so widget 5 gets request code 30.
     */
    fun RemoteViews.setVehicleCodeClick(appWidgetId: Int, viewId: Int) {
        val pendingIntent = vehicleCodePendingIntent(context, appWidgetId * ridingClickRequestCodeBase)
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    fun RemoteViews.setRouteCodeClick(appWidgetId: Int, viewId: Int) {
        val pendingIntent = routeCodePendingIntent(context, appWidgetId * routeClickRequestCodeBase)
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    fun RemoteViews.setPayCodeClick(appWidgetId: Int, viewId: Int = R.id.layPayCode) {
        val useShortcutScheme = AppSettings.getSetting(false, "key_shortcut_scheme_2") as Boolean
        // Both schemes currently open the same pay code intent.
        val pendingIntent = if (useShortcutScheme) {
            payCodePendingIntent(context, appWidgetId * payCodeSettingRequestBase)
        } else {
            payCodePendingIntent(context, appWidgetId * payCodeSettingRequestBase)
        }
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Unlike the other helpers, this passes appWidgetId and sizeLevel unchanged instead of
     * multiplying a base.
     */
    fun RemoteViews.setLockClick(appWidgetId: Int, sizeLevel: Int, viewId: Int = R.id.layScreenLock) {
        val pendingIntent = lockScreenPendingIntent(context, appWidgetId, sizeLevel)
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * For example, widget 5 gets scan request code 4 × 5 = 20.
     */
    fun RemoteViews.setSiteCodeClick(appWidgetId: Int, viewId: Int = R.id.ivSiteCode) {
        val useShortcutScheme2 = AppSettings.getSetting(false, "key_shortcut_scheme_2") as Boolean
        // Both schemes currently open the same scan code intent.
        val pendingIntent = if (useShortcutScheme2) {
            scanCodePendingIntent(context, appWidgetId * scanClickRequestCodeBase)
        } else {
            scanCodePendingIntent(context, appWidgetId * scanClickRequestCodeBase)
        }
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Defaults are evaluated on each call. When getWidgetStyle returns null, a fresh WidgetStyle()
     * is used, and permission defaults to false. Both callers in this class pass only the id and
     * the data.
     */
    abstract fun RemoteViews.render(
        appWidgetId: Int,
        dbData: T?,
        widgetStyle: WidgetStyle? = getWidgetStyle(appWidgetId) ?: WidgetStyle(),
        permission: Boolean = false
    )

    /**
     * Per-kind multipliers, 1 to 9, for click request codes. A helper multiplies the widget id by
     * its kind's base.
     */
    val commonClickRequestCodeBase = 1

    val refreshClickRequestCodeBase = 2

    val healthClickRequestCodeBase = 3

    val scanClickRequestCodeBase = 4

    val routeClickRequestCodeBase = 5

    val ridingClickRequestCodeBase = 6

    private val healthCodeSettingRequestBase = 7

    val initClickRequestBase = 8

    private val payCodeSettingRequestBase = 9

}
