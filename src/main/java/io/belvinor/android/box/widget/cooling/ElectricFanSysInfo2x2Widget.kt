/*
 * A 2x2 widget showing live device readings: CPU temperature text, plus battery percentage with a
 * matching progress bar, read from DeviceInfo on each render. Both render callbacks share one
 * onRender, so readings change only when the widget is re-rendered, and onRequest loads nothing.
 * Rendering also creates a service intent on first use through bindService. onWidgetDisabled
 * starts the widget service and drops that intent if one was created.
 */
package io.belvinor.android.box.widget.cooling

import android.content.Context
import android.content.Intent
import android.util.Size
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.prefs2.AppUtils
import app.widget4.DeviceInfo
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class ElectricFanSysInfo2x2Widget(context: Context) : BaseWidget<String>(
    context,
    provider = Common2x2WidgetProvider::class,
    widgetLayoutId = R.layout.app_widget_electric_fan_sys_info,
    widgetName = "electric-fan-sys-info",
) {
    override var cachedData: String? = null
    private var intent: Intent? = null

    private fun bindService() {
        if (intent == null) {
            intent = WidgetUtils.createServiceIntent(context)
        }
    }

    fun RemoteViews.onRender(widgetId: Int) {

        // The width is used for both sides, so padding is derived from a square of the widget's
        // width.
        val size = getWidgetSize(widgetId).let {
            Size(it.width, it.width)
        }

        // Vertical padding is 10% of the width; a width of 300px gives 30px top and bottom.
        val paddingTop = (size.width * 0.1f).toInt()
        val paddingBottom = (size.width * 0.1f).toInt()
        // Horizontal padding stays a fixed 15dp, converted to pixels, whatever the widget size.
        val paddingHorizontal = BaseHelper.dipIntToPx(context, 15)

        AppUtils.setLogTag(null) { "finallySize ${size.width} $paddingTop $paddingBottom" }

        setViewPadding(
            R.id.layContent,
            paddingHorizontal,
            paddingTop,
            paddingHorizontal,
            paddingBottom
        )
        setTextViewText(R.id.tvCpuTemperature, DeviceInfo.getCpuTemperature())

        // The level is shown as progress out of a maximum of 100, so a level of 42 fills 42% of
        // the bar; false makes the bar determinate.
        val batteryLevel = DeviceInfo.getBatteryLevel()
        setTextViewText(R.id.tvBattery, "$batteryLevel%")
        setProgressBar(R.id.progressBattery, 100, batteryLevel, false)

        // Creates the service intent only on the first render; later renders keep the one already
        // held.
        bindService()

        setClickAction(
            R.id.layFan,
            targetActivity = AgreementActivity::class.java,
            appWidgetId = widgetId,
            widgetDataId = widgetId,
            extras = bundleOf("home_main_tab_type" to "home_main_tab_type_system_info")
        )
    }

    override suspend fun onRenderData(views: RemoteViews, data: String, widgetId: Int) {
        views.onRender(widgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        views.onRender(widgetId)
    }

    override suspend fun onRequest(widgetId: Int?) {
    }

    /**
     * Acts only if a render stored an intent, then clears it so the next render creates a fresh
     * one.
     */
    override fun onWidgetDisabled() {
        if (intent != null) {
            WidgetUtils.startWidgetServiceIntent(context)
            intent = null
        }
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "electric-fan-sys-info"
    }
}
