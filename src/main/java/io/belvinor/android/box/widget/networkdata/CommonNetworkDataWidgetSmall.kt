/*
 * Renders the small network-data widget bound to Common2x2WidgetProvider, for
 * NetworkDataWidget.render to call. With usage-stats access, update shows the SIM and Wi-Fi rows
 * plus a combined figure for today. Without it, updateForDisable hides all three and shows the
 * tip. Apart from the logging, its behaviour matches NetworkDataWidgetSmall.
 */
package io.belvinor.android.box.widget.networkdata

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RemoteViews
import androidx.core.text.inSpans
import com.bradalor.birth.R
import app.birth.util.getContextColor
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.log.Logger
import app.widget4.AppUtils
import app.widget4.DeviceUtils

class CommonNetworkDataWidgetSmall(
    context: Context,
) : NetworkDataWidget(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_network_data_small
) {


    override fun widgetFamily(): String = "small"

    override fun updateForDisable(views: RemoteViews) {
        // The message is a literal that is copied into getUpdateForDisableTag below, so changing
        // one without the other makes them disagree.
        Logger.log(null) { "BaseWidgetProvider CommonNetworkDataWidgetBig updateForDisable" }
        views.setViewVisibility(R.id.tvTip, View.VISIBLE)
        views.setViewVisibility(R.id.llSimData, View.GONE)
        views.setViewVisibility(R.id.llWifiData, View.GONE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.GONE)
    }

    override fun update(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.GONE)
        views.setViewVisibility(R.id.llSimData, View.VISIBLE)
        views.setViewVisibility(R.id.llWifiData, View.VISIBLE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.VISIBLE)
        // Both readings cover the window from the start of today to now, but each call reads the
        // clock on its own, so the two end times can differ slightly.
        val mobileData = DeviceUtils.getMobileTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
        val wifiData = DeviceUtils.getWifiTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
        // Wi-Fi and mobile bytes are added before formatting, so the headline is total traffic for
        // today, whereas the Big widgets read DeviceUtils.getTodayTraffic().
        val todayMobieData = AppUtils.formatBytes(wifiData + mobileData)
        views.setTextViewText(R.id.tvTodayMobileData, SpannedString(SpannableStringBuilder().apply {
            // Only a 28dp size span is applied to the number, so its colour comes from the layout;
            // the unit gets 14dp and color_87807D.
            val smallSpans = AbsoluteSizeSpan(28, true)
            inSpans(smallSpans) { append(AppUtils.formatFloatTwoDecimals(todayMobieData.first.toFloat())) }
            val unitSpans = arrayOf<Any>(
                AbsoluteSizeSpan(14, true),
                ForegroundColorSpan(context.getContextColor(R.color.color_87807D))
            )
            inSpans(*unitSpans) { append(" " + todayMobieData.second) }
        }))
    }

    /**
     * Returns plain text with no spans, so the size and colour of the row values come entirely
     * from the layout.
     */
    override fun monthlyDataSpannedString(data: Pair<Number, String>): SpannedString {
        return SpannedString(SpannableStringBuilder().apply {
            append("${AppUtils.formatFloatTwoDecimals(data.first.toFloat())}")
            append(" " + data.second)
        })
    }

    companion object {
        /** The line updateForDisable logs; WidgetLogMessage kind 1 returns it as well. */
        @JvmStatic
        fun getUpdateForDisableTag(): String = "BaseWidgetProvider CommonNetworkDataWidgetBig updateForDisable"
    }
}
