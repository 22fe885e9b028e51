/*
 * Renders the 4x2 MIUI nucleic acid reminder widget from a stored shortcut-tool row. It shows a
 * countdown to the end of the sampling validity, a status line, a tip and tinted digit tiles.
 * render first checks that a desktop widget row and the shortcut-tool row both exist for the
 * widget id. Without both, it shows an illustration whose click opens the activity with a
 * description of the widget. With both, it derives the countdown and two thresholds from one
 * Calendar that it shifts step by step, sets up all click targets, then applies exactly one of the
 * expired, warning or valid styles and returns.
 */
package io.belvinor.android.box.widget.health

import app.data.repository.WidgetRepository

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetStyle
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import androidx.core.os.bundleOf
import app.widget4.setRemoteViewBackgroundResource as setBackgroundResource
import app.widget4.setRemoteViewColorFilter as setColorStateListCompat
import app.birth.util.getContextColor
import app.data.store.PermissionDialogHelper
import java.util.Calendar

class MiuiNucleicAcid2Widget(context: Context) :
    BaseNucleicAcid2Widget<ShortcutToolDbData>(context, MiuiNucleicAcid2WidgetProvider::class, R.layout.app_widget_nucleic_acid_4x2_miui) {
    override fun isMiui(): Boolean = true

    override fun widgetType(): String {
        return "shortcut-tool"
    }

    /**
     * Looks up the row by app widget id. A null result makes render fall back to the initial
     * layout.
     */
    override fun queryDbData(appWidgetId: Int): ShortcutToolDbData? {
        return WidgetRepository.getInstance().db.shortcutToolDao().getById(appWidgetId)
    }

    /**
     * Extension on RemoteViews, so the setters below act on the receiver. style and isFromServer
     * are not read in this body.
     */
    override fun RemoteViews.render(
        appWidgetId: Int,
        dbData: ShortcutToolDbData?,
        style: WidgetStyle?,
        isFromServer: Boolean,
    ) {
        val remoteViews = this
        // Both rows are required. The desktop row supplies sizeLevel for the click actions, and
        // the shortcut-tool row supplies time, interval and timeToReport.
        if (getDesktopDbData(appWidgetId) != null && dbData != null) {
            val calendarTime = Calendar.getInstance()
            remoteViews.setViewVisibility(R.id.ivBg, View.GONE)
            remoteViews.setViewVisibility(R.id.layDetail, View.VISIBLE)
            // The calendar starts at the sampling time and is shifted in place, so each later add
            // builds on the previous one. Reordering the add calls changes every threshold derived
            // from it.
            calendarTime.timeInMillis = dbData.time
            calendarTime.add(Calendar.HOUR, dbData.interval)
            // Milliseconds left until sampling time plus interval hours. The value is negative
            // once that moment has passed.
            val intervalTime = calendarTime.timeInMillis - System.currentTimeMillis()
            // Whole hours left, truncated toward zero. For example, 44 h 35 min left gives 44.
            val hour = intervalTime / (60 * 60 * 1000)
            // Two digits and a unit for each of the two displayed time parts: days/hours beyond 72 hours, else hours/minutes
            val timeDataArray = if (hour > 72) {
                // Example: 158 h left gives d = 158 / 24 = 6 and j = 158 mod 24 = 14, so the tiles
                // read 0 6 1 4.
                val d = intervalTime / (24.toLong() * 60.toLong() * 60.toLong() * 1000.toLong())
                val j = intervalTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
                // When intervalTime is negative, the tens checks take the "0" branch and the
                // takeIf guards turn negative remainders into "0", so the tiles show zeros.
                arrayOf(
                    (if (d < 10) "0" else (d / 10).toString()),
                    (d % 10L).takeIf { it >= 0 }?.toString() ?: "0",
                    (if (j < 10L) "0" else (j / 10L).toString()) ,
                    (j % 10L).takeIf { it >= 0 }?.toString() ?: "0",
                    "天",
                    "小时"
                )
            } else {
                // Example: 44 h 35 min left gives minute 35, so the tiles read 4 4 3 5.
                val minute = intervalTime % (60 * 60 * 1000) / (60 * 1000)
                arrayOf(
                    (if (hour < 10) "0" else (hour / 10L).toString()),
                    (hour % 10L).takeIf { it >= 0 }?.toString() ?: "0",
                    (if (minute < 10L) "0" else (minute / 10L).toString()),
                    (minute % 10L).takeIf { it >= 0 }?.toString() ?: "0",
                    "小时",
                    "分"
                )
            }
            // Captured before the calendar is shifted further. Expired is tested before warning
            // below, so it wins whenever both hold.
            val expire = intervalTime < 0

            // Moves back by timeToReport hours to the report time that is shown as the tip. With
            // sampling time T, interval 48 and timeToReport 24, this is T + 24 h.
            calendarTime.add(Calendar.HOUR, -dbData.timeToReport)
            val nextTime = format.format(calendarTime.timeInMillis)

            // Another 12 hours back gives the start of the warning period, T + 12 h in the same
            // example. warning becomes true once the current time passes it.
            calendarTime.add(Calendar.HOUR, -12)

            val warning = calendarTime.timeInMillis - System.currentTimeMillis() < 0

            // Tiles and unit labels are filled in every state, including expired, from the array
            // built above.
            remoteViews.setTextViewText(R.id.time1, timeDataArray[0])
            remoteViews.setTextViewText(R.id.time2, timeDataArray[1])
            remoteViews.setTextViewText(R.id.time3, timeDataArray[2])
            remoteViews.setTextViewText(R.id.time4, timeDataArray[3])
            remoteViews.setTextViewText(R.id.unit1, timeDataArray[4])
            remoteViews.setTextViewText(R.id.unit2, timeDataArray[5])

            // Health code, refresh and whole-widget clicks are set up only when the desktop row is
            // found. Each request code multiplies a per-action base by the widget id.
            getDesktopDbData(appWidgetId)?.let {
                remoteViews.setHealthCodeClick(
                    appWidgetId,
                    it.sizeLevel,
                    R.id.layHealthCode
                )
                // Tapping the refresh area opens the activity with the refresh flag set to true in
                // the extras.
                remoteViews.setClickAction(
                    R.id.layRefresh,
                    NucleicAcidActivity::class.java,
                    refreshClickRequestCodeBase * appWidgetId,
                    0,
                    appWidgetId,
                    it.sizeLevel,
                    bundleOf("widget_nucleic_acid_refresh" to true), false
                )
                remoteViews.setClickAction(
                    android.R.id.background,
                    NucleicAcidActivity::class.java,
                    commonClickRequestCodeBase * appWidgetId,
                    0,
                    appWidgetId,
                    it.sizeLevel)
            }
            // Site, route and vehicle code clicks need only the widget id, so they are set outside
            // the desktop-row block.
            remoteViews.setSiteCodeClick(
                appWidgetId,
                R.id.layScanCode
            )
            remoteViews.setRouteCodeClick(
                appWidgetId,
                R.id.layRouteCode
            )
            remoteViews.setVehicleCodeClick(
                appWidgetId,
                R.id.layRidingCode
            )


            // Expired state: red status text, invalid tile backgrounds, red refresh text and icon,
            // and a fixed tip in place of the report time. Returning here skips the other two
            // styles.
            if (expire) {
                remoteViews.setTextViewText(
                    R.id.tvInterval,
                    "核酸采样过期"
                )
                remoteViews.setTextColor(
                    R.id.tvInterval,
                    context.getContextColor(R.color.color_F2685E)
                )
                remoteViews.setBackgroundResource(
                    R.id.time1,
                    R.drawable.shape_rounded_4_time_item_invalid
                )
                remoteViews.setBackgroundResource(
                    R.id.time2,
                    R.drawable.shape_rounded_4_time_item_invalid
                )
                remoteViews.setBackgroundResource(
                    R.id.time3,
                    R.drawable.shape_rounded_4_time_item_invalid
                )
                remoteViews.setBackgroundResource(
                    R.id.time4,
                    R.drawable.shape_rounded_4_time_item_invalid
                )
                remoteViews.setTextColor(
                    R.id.tvRefresh,
                    context.getContextColor(R.color.color_F2685E)
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivRefresh,
                    context.getContextColor(R.color.color_F2685E),
                )
                remoteViews.setTextViewText(R.id.tvTip, "请前往附近检测站采样")
                return
            }
            // Warning state: amber styling, with the formatted report time as the tip.
            if (warning) {
                remoteViews.setTextViewText(
                    R.id.tvInterval,
                    "核酸采样即将过期"
                )
                remoteViews.setTextColor(
                    R.id.tvInterval,
                    context.getContextColor(R.color.color_E7A90C)
                )
                remoteViews.setBackgroundResource(
                    R.id.time1,
                    R.drawable.shape_rounded_4_time_item_warning
                )
                remoteViews.setBackgroundResource(
                    R.id.time2,
                    R.drawable.shape_rounded_4_time_item_warning
                )
                remoteViews.setBackgroundResource(
                    R.id.time3,
                    R.drawable.shape_rounded_4_time_item_warning
                )
                remoteViews.setBackgroundResource(
                    R.id.time4,
                    R.drawable.shape_rounded_4_time_item_warning
                )
                remoteViews.setTextColor(
                    R.id.tvRefresh,
                    context.getContextColor(R.color.color_E7A90C)
                )
                remoteViews.setColorStateListCompat(
                    R.id.ivRefresh,
                    context.getContextColor(R.color.color_E7A90C),
                )
                remoteViews.setTextViewText(R.id.tvTip, nextTime)
                return
            }
            // Valid state: the status shows the interval hours, with green styling and the report
            // time as the tip.
            remoteViews.setTextViewText(
                R.id.tvInterval,
                ""+dbData.interval+"小时核酸阴性"
            )
            remoteViews.setTextColor(
                R.id.tvInterval,
                context.getContextColor(R.color.color_4E9F3D)
            )
            remoteViews.setBackgroundResource(
                R.id.time1,
                R.drawable.shape_rounded_4_time_item_valid
            )
            remoteViews.setBackgroundResource(
                R.id.time2,
                R.drawable.shape_rounded_4_time_item_valid
            )
            remoteViews.setBackgroundResource(
                R.id.time3,
                R.drawable.shape_rounded_4_time_item_valid
            )
            remoteViews.setBackgroundResource(
                R.id.time4,
                R.drawable.shape_rounded_4_time_item_valid
            )
            remoteViews.setTextColor(
                R.id.tvRefresh,
                context.getContextColor(R.color.color_4E9F3D)
            )
            remoteViews.setColorStateListCompat(
                R.id.ivRefresh,
                context.getContextColor(R.color.color_4E9F3D),
            )
            remoteViews.setTextViewText(R.id.tvTip, nextTime)
            return
        }
        // Reached only when a row is missing. The detail layout is hidden and the illustration is
        // shown instead.
        remoteViews.setViewVisibility(R.id.ivBg, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layDetail, View.GONE)
        showInitialLayout(remoteViews, appWidgetId)
    }

    private fun showInitialLayout(remoteViews: RemoteViews, appWidgetId: Int) {
        remoteViews.setImageViewResource(R.id.ivBg, R.drawable.ill_widget_nucleic_acid_initial)
        // Clicking anywhere on the widget opens the activity with a null size level and a bundle
        // describing this widget type and medium family, under the init request code.
        remoteViews.setClickAction(
            android.R.id.background,
            NucleicAcidActivity::class.java,
            initClickRequestBase * appWidgetId,
            0,
            appWidgetId,
            null,
            bundleOf("widget_data" to ExploreItemData<ExploreItemDefaultEntry>(type = "widget", name = "核酸提醒 · 中", widgetType = "nucleic-acid-2", widgetFamily = "medium")),false
        )
    }
}
