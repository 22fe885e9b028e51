/*
 * Shared base for the network-data widgets; it fetches nothing, so cachedData and onRequest are
 * Unit and both render callbacks go through the same render path. render hides the default view.
 * Then, only if usage-stats access is granted, it formats mobile and Wi-Fi traffic and hands it to
 * the subclass through monthlyDataSpannedString and update; otherwise it calls updateForDisable.
 * Either way the whole widget is made clickable so that it opens AgreementActivity.
 */
package io.belvinor.android.box.widget.networkdata

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.text.SpannedString
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import kotlin.reflect.KClass
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget5.BaseWidget

abstract class NetworkDataWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutRes: Int
) : BaseWidget<Unit>(
    context,
    provider,
    layoutRes,
    "network_data"
) {

    override val cachedData: Unit = Unit

    override fun widgetType(): String = "network_data"

    override suspend fun onRequest(integer: Int?) = Unit

    override suspend fun onRenderDefault(views: RemoteViews, position: Int) {
        render(views, position)
    }

    override suspend fun onRenderData(views: RemoteViews, data: Unit, position: Int) {
        render(views, position)
    }

    /**
     * The position argument from the callbacks is passed on as appWidgetId for the click action.
     */
    private fun render(views: RemoteViews, appWidgetId: Int) {
        views.setViewVisibility(R.id.defaultView, View.GONE)
        if (AppUtils.hasUsageStatsPermission(context)) {
            // Both values cover the window from getTodayStartMillis() to the current time.
            val monthlyMobieData = AppUtils.formatBytes(
                DeviceUtils.getMobileTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
            )
            val monthlyWifiData = AppUtils.formatBytes(
                DeviceUtils.getWifiTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
            )
            views.setTextViewText(R.id.tvMonthlyMobieData, monthlyDataSpannedString(monthlyMobieData))
            views.setTextViewText(R.id.tvMonthlyWifiData, monthlyDataSpannedString(monthlyWifiData))
            update(views)
        } else {
            updateForDisable(views)
        }
        // This is set after both branches, so the widget opens AgreementActivity with these extras
        // even when the permission is missing.
        views.setClickAction(R.id.rlNetworkData,
            AgreementActivity::class.java,
            appWidgetId = appWidgetId,
            extras = bundleOf(
                "show_widget_add_tutorial_if_need_is_from_miui" to DeviceUtils.isMiui(),
                "system_info_index" to 4,
                "home_main_tab_type" to "home_main_tab_type_system_info"
            )
        )
    }

    abstract fun updateForDisable(views: RemoteViews)
    abstract fun update(views: RemoteViews)

    abstract fun monthlyDataSpannedString(data: Pair<Number, String>): SpannedString
}
