/*
 * Renders a small digital clock widget with two layout variants, chosen by the saved time-widget
 * settings. renderUI looks up the desktop-widget row, and through its sizeLevel the
 * TimeWidgetData. It then applies the text colour, shows one of two content groups and fills that
 * group with the current hour, minute and AM/PM marker. A tap opens Time2x2SettingActivity. A
 * service intent is created once per instance while rendering and handed to
 * startWidgetServiceIntent when the widget is disabled.
 */
package io.belvinor.android.box.widget.time

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.analytics.WidgetUtils.createServiceIntent
import app.analytics.WidgetUtils.startWidgetServiceIntent
import app.data.repository.WidgetRepository
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.dao.TimeWidgetDaoImpl
import app.widget.data.TimeWidgetData
import com.bradalor.birth.R
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.setting.Time2x2SettingActivity
import io.belvinor.android.box.widget.base.BaseTimeWidget
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.util.Calendar

/**
 * 时间Widget2*2
 */
class CommonTime2x2Widget(context: Context) : BaseTimeWidget(
    context,
    Common2x2WidgetProvider::class, R.layout.app_widget_time_2x2, "time1"
) {

    /**
     * Holds the service intent from the first render; it is null before that and after
     * onWidgetDisabled.
     */
    private var mTimerIntent: Intent? = null

    override fun widgetType(): String = "time1"

    override fun widgetFamily(): String = "small"

    /**
     * Looks up TimeWidgetData by the widget id itself and returns its style as text. When no row
     * exists, toString on the null gives the string "null".
     */
    override fun pattern(appWidgetId: Int): String {
        val context = WidgetRepository.getInstance()
        val widget = (
                WidgetRepository.getInstance().db.timeWidgetDao() as TimeWidgetDaoImpl
                ).findById(appWidgetId)
        return widget?.style.toString()
    }

    override suspend fun renderUI(views: RemoteViews, appWidgetId: Int) {
        val context = WidgetRepository.getInstance()
        WidgetRepository.getInstance().db.apply {
            val widget =
                (this.desktopWidgetDao() as DesktopWidgetDaoImpl).getByAppWidgetId(appWidgetId)
            if (widget != null) {
                // The time settings are keyed by the desktop row's sizeLevel. A missing settings
                // row falls back to a fresh TimeWidgetData.
                val config = (
                        this.timeWidgetDao() as TimeWidgetDaoImpl
                        ).findById(widget.sizeLevel) ?: TimeWidgetData()
                val color = config.textColor
                // A stored colour of -1 leaves the layout's text colours as they are. Any other
                // value recolours only the two hour views; the minutes keep their colour.
                if (color != -0x1) {
                    views.setTextColor(R.id.tvHour2, color)
                    views.setTextColor(R.id.tvHour1, color)
                }
                // Style 1 shows rlContent1; every other value, including a default config, shows
                // rlContent2. Only the visible group's text views are filled.
                when (config.style) {
                    1 -> {
                        views.setViewVisibility(R.id.rlContent1, View.VISIBLE)
                        views.setViewVisibility(R.id.rlContent2, View.GONE)
                        updateText(views, 1)
                    }
                    else -> {
                        views.setViewVisibility(R.id.rlContent1, View.GONE)
                        views.setViewVisibility(R.id.rlContent2, View.VISIBLE)
                        updateText(views, 2)
                    }
                }
            } else {
                // Without a desktop row, visibility is left as the layout sets it, and only group
                // 1's texts are updated.
                updateText(views, 1)
            }
            views.setClickAction(android.R.id.background, Time2x2SettingActivity::class.java, appWidgetId = appWidgetId,
                requestCode = appWidgetId,
                widgetDataId = widget?.sizeLevel
            )
            // Runs on every render, but bindService creates the intent only once.
            bindService()
        }
    }

    @Suppress("SetTextI18n")
    private fun updateText(views: RemoteViews, widgetStyle: Int) {
        val calendar = Calendar.getInstance()
        // HOUR_OF_DAY is 0–23, so an afternoon hour shows in 24-hour form next to the marker. For
        // example, 14:05 shows "14", "05" and "Pm".
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val apm = calendar[Calendar.AM_PM]
        if (widgetStyle == 1) {
            views.setTextViewText(
                R.id.tvHour1,
                if (hour >= 10) "$hour" else "0$hour"
            )
            views.setTextViewText(
                R.id.tvMinute1,
                if (minute >= 10) "$minute" else "0$minute"
            )

            // AM_PM is 0 before noon and 1 after, giving "Am" or "Pm".
            views.setTextViewText(R.id.tvApm1, if (apm == 0) "Am" else "Pm")
        } else {
            views.setTextViewText(
                R.id.tvHour2,
                if (hour >= 10) "$hour" else "0$hour"
            )
            views.setTextViewText(
                R.id.tvMinute2,
                if (minute >= 10) "$minute" else "0$minute"
            )

            views.setTextViewText(R.id.tvApm2, if (apm == 0) "Am" else "Pm")
        }
    }

    private fun bindService() {
        if (mTimerIntent == null) {
            mTimerIntent = createServiceIntent(context)
        }
    }

    override fun onWidgetDisabled() {
        // startWidgetServiceIntent is called only if a render has created the intent. Clearing the
        // intent afterwards means a repeated disable does not call it again.
        if (mTimerIntent != null) {
            startWidgetServiceIntent(context)
            mTimerIntent = null
        }
    }

    override val cachedData: TalmevelResponse? get() {
        return null
    }
}
