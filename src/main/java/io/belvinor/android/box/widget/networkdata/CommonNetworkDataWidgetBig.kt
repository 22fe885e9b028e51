/*
 * Renders the medium network-data widget bound to Common4x2WidgetProvider by filling in the hooks
 * that NetworkDataWidget.render calls. render first styles the mobile and Wi-Fi figures through
 * monthlyDataSpannedString. It then calls update when usage-stats access is granted, or
 * updateForDisable when it is not. The layout and all three hooks match NetworkDataWidgetBig; only
 * the provider class differs.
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
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.widget4.AppUtils
import app.widget4.DeviceUtils

class CommonNetworkDataWidgetBig(
    context: Context,
) : NetworkDataWidget(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_network_data_big
) {

    override fun widgetFamily(): String = "medium"

    /**
     * Shows the tip and hides the today figure, and update does the reverse, so each branch sets
     * both views and neither relies on which one ran last.
     */
    override fun updateForDisable(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.VISIBLE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.GONE)
    }

    override fun update(views: RemoteViews) {
        views.setViewVisibility(R.id.tvTip, View.GONE)
        views.setViewVisibility(R.id.tvTodayMobileData, View.VISIBLE)
        val todayMobieData = AppUtils.formatBytes(DeviceUtils.getTodayTraffic())
        // The number is drawn at 32dp in dark_brown, and the unit, after one space, at 14dp in
        // color_87807D; the true flag on AbsoluteSizeSpan makes the sizes dp rather than pixels.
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
     * Uses the same two-span layout as update at a smaller scale: a 16dp number and a 12dp unit.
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
