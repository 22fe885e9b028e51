/*
 * Renders the small network-data widget for NetworkDataWidgetProviderSmall through the hooks
 * called by NetworkDataWidget.render. When usage-stats access is granted, update reveals the SIM
 * row, the Wi-Fi row and a combined figure for today. Otherwise updateForDisable hides those three
 * and shows only the tip.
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
import app.widget4.AppUtils
import app.widget4.DeviceUtils

class NetworkDataWidgetSmall(
    context: Context
) : NetworkDataWidget(
    context,
    NetworkDataWidgetProviderSmall::class,
    R.layout.app_widget_network_data_small
) {

    override fun widgetFamily(): String = "small"

    override fun updateForDisable(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.VISIBLE)
        views.setViewVisibility(R.id.llSimData, View.GONE)
        views.setViewVisibility(R.id.llWifiData, View.GONE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.GONE)
    }

    /**
     * Each view that updateForDisable touches is set back here, so the two states swap cleanly
     * whichever one ran before.
     */
    override fun update(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.GONE)
        views.setViewVisibility(R.id.llSimData, View.VISIBLE)
        views.setViewVisibility(R.id.llWifiData, View.VISIBLE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.VISIBLE)
        val mobileData = DeviceUtils.getMobileTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
        val wifiData = DeviceUtils.getWifiTraffic(DeviceUtils.getTodayStartMillis(), System.currentTimeMillis())
        // Mobile and Wi-Fi bytes for today are summed before formatBytes, so the headline is one
        // combined total.
        val todayMobieData = AppUtils.formatBytes(wifiData + mobileData)
        views.setTextViewText(R.id.tvTodayMobileData, SpannedString(SpannableStringBuilder().apply {
            // The number has no colour span, so it keeps the layout's text colour; only its size
            // is forced to 28dp.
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
     * Returns unstyled text, unlike the Big widgets, so the rows use the layout's own text size
     * and colour.
     */
    override fun monthlyDataSpannedString(data: Pair<Number, String>): SpannedString {
        return SpannedString(SpannableStringBuilder().apply {
            append("${AppUtils.formatFloatTwoDecimals(data.first.toFloat())}")
            append(" " + data.second)
        })
    }
}
