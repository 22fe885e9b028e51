/*
 * Renders the medium network-data widget for NetworkDataWidgetProviderBig, supplying the hooks
 * that NetworkDataWidget.render calls after its usage-stats check. The permission branch formats
 * today's traffic from DeviceUtils.getTodayTraffic() as a large number followed by a smaller unit.
 * The other branch replaces that figure with the tip. The mobile and Wi-Fi rows are styled by
 * monthlyDataSpannedString before update runs.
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

class NetworkDataWidgetBig(
    context: Context
) : NetworkDataWidget(
    context,
    NetworkDataWidgetProviderBig::class,
    R.layout.app_widget_network_data_big
) {

    override fun widgetFamily(): String = "medium"

    /**
     * Only tvTip and tvTodayMobileData are toggled here; in this state render also leaves the
     * mobile and Wi-Fi row texts unset.
     */
    override fun updateForDisable(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.VISIBLE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.GONE)
    }

    override fun update(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.GONE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.VISIBLE)
        // formatBytes returns the scaled value and its unit as a pair, and toFloat lets
        // formatFloatTwoDecimals take whatever Number it yields.
        val todayMobieData = AppUtils.formatBytes(DeviceUtils.getTodayTraffic())
        views.setTextViewText(R.id.tvTodayMobileData, SpannedString(SpannableStringBuilder().apply {
            val smallSpans = arrayOf<Any>(
                AbsoluteSizeSpan(32, true),
                ForegroundColorSpan(context.getContextColor(R.color.dark_brown))
            )
            inSpans(*smallSpans) { append(AppUtils.formatFloatTwoDecimals(todayMobieData.first.toFloat())) }
            val unitSpans = arrayOf<Any>(
                AbsoluteSizeSpan(14, true),
                ForegroundColorSpan(context.getContextColor(R.color.color_87807D))
            )
            inSpans(*unitSpans) { append(" " + todayMobieData.second) }
        }))
    }

    /**
     * Writes the number at 16dp in dark_brown, then a space and the unit at 12dp in color_87807D,
     * both smaller than the 32dp and 14dp pair used in update.
     */
    override fun monthlyDataSpannedString(data: Pair<Number, String>): SpannedString {
        return SpannedString(SpannableStringBuilder().apply {
            val smallSpans = arrayOf<Any>(
                AbsoluteSizeSpan(16, true),
                ForegroundColorSpan(context.getContextColor(R.color.dark_brown))
            )
            inSpans(*smallSpans) { append(AppUtils.formatFloatTwoDecimals(data.first.toFloat())) }
            val unitSpans = arrayOf<Any>(
                AbsoluteSizeSpan(12, true),
                ForegroundColorSpan(context.getContextColor(R.color.color_87807D))
            )
            inSpans(*unitSpans) { append(" " + data.second) }
        })
    }
}
