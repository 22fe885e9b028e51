/*
 * Renders an adjustable fan widget whose look comes from a stored NormalWidgetDbData row: its
 * pattern picks dark or light artwork, and its extraField picks which of three level lights are
 * lit and which fan layout is nested into layFan. Both render callbacks find the desktop widget
 * record for the launcher id, then load the normal widget row whose id is that record's sizeLevel.
 * With no record they render with null, which gives light artwork and level 2. The button sends a
 * broadcast to the provider with the widget id, while the background opens AgreementActivity on
 * the system-info tab.
 */
package io.belvinor.android.box.widget.cooling

import app.widget.dao.NormalWidgetDaoImpl
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.widget.data.NormalWidgetDbData
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class ElectricFanAdjustable2x2Widget(context: Context) : BaseWidget<String>(
    context,
    provider = Common2x2WidgetProvider::class,
    widgetLayoutId = R.layout.app_widget_electric_fan_adjustable,
    widgetName = "electric-fan-adjustable",
) {
    override var cachedData: String? = null

    /**
     * A null data row takes the light branch and the level 2 branch below.
     */
    fun RemoteViews.onRender(widgetId: Int, data: NormalWidgetDbData? = null) {
        // Only the exact string "DARK" selects dark artwork; any other pattern, or no row at all,
        // gives the light set.
        val isDarkTheme = data?.pattern == "DARK"
        if (isDarkTheme) {
            setImageViewResource(R.id.ivBg, R.drawable.ill_widget_fan_sys_info_bg_bottom_dark)
            setImageViewResource(R.id.ivTopBg, R.drawable.ill_widget_fan_sys_info_bg_dark)
            setImageViewResource(R.id.ivFanTop, R.drawable.ill_widget_fan_top_dark)
            setImageViewResource(
                R.id.ivButton,
                R.drawable.ill_electric_fan_adjustable_button_dark
            )
        } else {
            setImageViewResource(R.id.ivBg, R.drawable.ill_widget_fan_sys_info_bg_bottom)
            setImageViewResource(R.id.ivTopBg, R.drawable.ill_widget_fan_sys_info_bg)
            setImageViewResource(R.id.ivFanTop, R.drawable.ill_widget_fan_top)
            setImageViewResource(R.id.ivButton, R.drawable.ill_electric_fan_adjustable_button)
        }

        // Clearing layFan before addView leaves it holding one nested fan layout for this render
        // rather than adding another each time.
        removeAllViews(R.id.layFan)
        // The stored level picks the lit indicators and the fan layout; anything unknown shows level 2
        val layoutId = when (data?.extraField) {
            "0" -> {
                // Level 0: all three lights are unlit and the stopped fan layout is used.
                setImageViewResource(
                    R.id.ivFanLight3,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                setImageViewResource(
                    R.id.ivFanLight2,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                setImageViewResource(
                    R.id.ivFanLight1,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                // Unlit lights get 2dp of padding on each side while lit ones get none, so an
                // unlit icon draws smaller inside the same slot.
                val lightPadding = BaseHelper.dipIntToPx(context, 2)
                setViewPadding(
                    R.id.ivFanLight3,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                setViewPadding(
                    R.id.ivFanLight2,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                setViewPadding(
                    R.id.ivFanLight1,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                R.layout.app_widget_electric_fan_adjustable_stoped
            }

            "1" -> {
                // Level 1: only ivFanLight1 is lit, so it alone gets zero padding.
                setImageViewResource(
                    R.id.ivFanLight3,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                setImageViewResource(
                    R.id.ivFanLight2,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                setImageViewResource(
                    R.id.ivFanLight1,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                val lightPadding = BaseHelper.dipIntToPx(context, 2)
                setViewPadding(
                    R.id.ivFanLight3,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                setViewPadding(
                    R.id.ivFanLight2,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                setViewPadding(R.id.ivFanLight1, 0, 0, 0, 0)
                R.layout.app_widget_electric_fan_adjustable_running_1
            }

            "3" -> {
                // Level 3: all three lights are lit, with no padding on any of them.
                setImageViewResource(
                    R.id.ivFanLight3,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                setImageViewResource(
                    R.id.ivFanLight2,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                setImageViewResource(
                    R.id.ivFanLight1,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                setViewPadding(R.id.ivFanLight3, 0, 0, 0, 0)
                setViewPadding(R.id.ivFanLight2, 0, 0, 0, 0)
                setViewPadding(R.id.ivFanLight1, 0, 0, 0, 0)
                R.layout.app_widget_electric_fan_adjustable_running_3
            }

            else -> {
                // Covers "2", null data and any other value; for example extraField "5" shows
                // lights 1 and 2 lit, light 3 unlit, and the running_2 layout.
                setImageViewResource(
                    R.id.ivFanLight3,
                    R.drawable.ic_electric_fan_adjustable_disable
                )
                setImageViewResource(
                    R.id.ivFanLight2,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                setImageViewResource(
                    R.id.ivFanLight1,
                    R.drawable.ic_electric_fan_adjustable_enable
                )
                val lightPadding = BaseHelper.dipIntToPx(context, 2)
                setViewPadding(
                    R.id.ivFanLight3,
                    lightPadding,
                    lightPadding,
                    lightPadding,
                    lightPadding
                )
                setViewPadding(R.id.ivFanLight2, 0, 0, 0, 0)
                setViewPadding(R.id.ivFanLight1, 0, 0, 0, 0)
                R.layout.app_widget_electric_fan_adjustable_running_2
            }
        }

        // The chosen layout is built as its own RemoteViews so its fan image can be themed before
        // it is nested into layFan.
        val layFan = RemoteViews(context.packageName, layoutId)

        layFan.setImageViewResource(
            R.id.ivFan,
            if (isDarkTheme) R.drawable.ill_widget_fan_dark else R.drawable.ill_widget_fan
        )
        addView(R.id.layFan, layFan)

        // Explicit broadcast to the provider class; the widget_id extra tells the receiver which
        // widget instance's button was tapped.
        val intent = Intent(context, provider()).apply {
            action = "io.belvinor.android.box.widget.fanAdjustableButtonClick"
            putExtra("widget_id", widgetId)
        }

        // Using widgetId as the request code keeps a separate PendingIntent per widget, because
        // Android treats intents that differ only in extras as the same; FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing one, and a mutability flag is required on Android 12
        // and later.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            widgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        setOnClickPendingIntent(R.id.ivButton, pendingIntent)

        // Unlike the plain fan widget, the data id sent here is the normal widget row id, which is
        // null when no row was found.
        setClickAction(
            R.id.ivBg,
            targetActivity = AgreementActivity::class.java,
            appWidgetId = widgetId,
            requestCode = widgetId,
            widgetDataId = data?.id,
            extras = bundleOf("home_main_tab_type" to "home_main_tab_type_system_info")
        )
    }

    /**
     * The data string is not read; the look comes entirely from the database. For example, a
     * desktop record with sizeLevel 7 leads to the normal widget row with id 7.
     */
    override suspend fun onRenderData(views: RemoteViews, data: String, widgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
        val widgetData = if (desktopWidget != null) {
            (db.normalWidgetDao() as NormalWidgetDaoImpl).findNormalWidgetById(desktopWidget.sizeLevel)
        } else {
            null
        }
        views.onRender(widgetId, widgetData)
    }

    /**
     * Performs the same lookup as onRenderData so a default render still shows the stored level
     * and theme.
     */
    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
        val widgetData = if (desktopWidget != null) {
            (db.normalWidgetDao() as NormalWidgetDaoImpl).findNormalWidgetById(desktopWidget.sizeLevel)
        } else {
            null
        }
        views.onRender(widgetId, widgetData)
    }

    override suspend fun onRequest(widgetId: Int?) {
    }

    companion object {}

    /**
     * Looks up the normal widget row by the given id directly, not through the desktop record;
     * when no row is found, toString on the null result returns the string "null".
     */
    override fun pattern(widgetId: Int): String {
        return (WidgetRepository.getInstance().db.normalWidgetDao() as NormalWidgetDaoImpl).findNormalWidgetById(widgetId)?.pattern.toString()
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "electric-fan-adjustable"
    }
}
