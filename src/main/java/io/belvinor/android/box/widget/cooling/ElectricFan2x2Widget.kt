/*
 * A 2x2 home-screen widget with a fixed fan layout; its only dynamic work is wiring the fan area
 * to open AgreementActivity on the system-info tab. Both render callbacks go through the same
 * onRender extension, so the widget looks the same whether or not data is present, and onRequest
 * fetches nothing.
 */
package io.belvinor.android.box.widget.cooling

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.bundle.bundleOf
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class ElectricFan2x2Widget(context: Context) : BaseWidget<String>(
    context,
    provider = Common2x2WidgetProvider::class,
    widgetLayoutId = R.layout.app_widget_electric_fan,
    widgetName = "electric-fan",
) {

    override var cachedData: String? = null
    private var intent: Intent? = null

    private fun bindService() {
        if (intent == null) {
            intent = WidgetUtils.createServiceIntent(context)
        }
    }

    /**
     * Passes widgetId as both the app widget id and the widget data id, so the opened screen
     * receives the launcher's instance id.
     */
    fun RemoteViews.onRender(widgetId: Int) {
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
     * Acts only when an intent is held, then clears it, so later calls do nothing until a new
     * intent is stored.
     */
    override fun onWidgetDisabled() {
        if (intent != null) {
            WidgetUtils.createServiceIntent(context)
            intent = null
        }
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "electric-fan"
    }
}
