/*
 * Draws a small system-info home-screen widget whose look comes from a style number stored in the
 * system-info widget table. The cached and default paths both find that record by first calling
 * getDesktopDbData(sizeLevel) and then calling findById with the record's own sizeLevel. Both
 * paths pass the record to render. render swaps the style's layout into the root container, scales
 * text for some styles, and then hands the whole view tree to SystemInfoViewUpdater together with
 * a click action. onRequest is empty, so the data comes only from the database.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import android.util.Size
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.widget.dao.SystemInfoWidgetDaoImpl
import app.widget4.DeviceInfo
import app.widget.data.SystemInfoWidgetDbData
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget.sysinfo.SystemInfoViewUpdater
import app.bundle.BaseHelper
import androidx.core.os.bundleOf
import app.widget5.BaseWidget

class CommonSystemInfo2x2Widget(context: Context) :
    BaseWidget<SystemInfoWidgetDbData>(
        context, Common2x2WidgetProvider::class, R.layout.small_system_info_widget,
        "systemInfo"
    ) {

    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "systemInfo"
    }

    override fun pattern(sizeLevel: Int): String {
        // Unlike requestCachedData, this looks up the row by sizeLevel directly. When no row
        // exists, db?.selectedStyle is null and Kotlin's toString turns it into the string "null",
        // not an empty result.
        val db = (WidgetRepository.getInstance().db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).findById(sizeLevel)
        return db?.selectedStyle.toString()
    }

    /**
     * Built on first use inside render, so creating the widget does not create the updater.
     */
    private val systemInfoRender by lazy { SystemInfoViewUpdater(context, false, false) }

    override suspend fun onRequest(params: Int?) {
    }

    override suspend fun onRenderData(
        remoteViews: RemoteViews,
        data: SystemInfoWidgetDbData,
        sizeLevel: Int
    ) {
        render(remoteViews, data, sizeLevel)
    }

    override fun requestCachedData(sizeLevel: Int): SystemInfoWidgetDbData? {
        // Two lookups: the desktop record for this sizeLevel, then the system-info row keyed by
        // that record's sizeLevel. The result is null if either lookup misses.
        return getDesktopDbData(sizeLevel)?.run {
            (WidgetRepository.getInstance().db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).findById(this.sizeLevel)
        }
    }

    override suspend fun onRenderDefault(remoteViews: RemoteViews, sizeLevel: Int) {
        // If either lookup misses, the function returns before render, so remoteViews is left
        // exactly as the caller passed it in.
        val data = getDesktopDbData(sizeLevel)?.run {
            (WidgetRepository.getInstance().db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).findById(this.sizeLevel)
        } ?: return
        render(remoteViews, data, sizeLevel)
    }


    /**
     * Fixed at null here; requestCachedData fetches the stored row on demand.
     */
    override val cachedData: SystemInfoWidgetDbData? = null

    /**
     * Sets up the chosen style inside remoteViews, then always calls the shared updater, even for
     * unknown styles.
     */
    fun render(
        remoteViews: RemoteViews,
        data: SystemInfoWidgetDbData,
        sizeLevel: Int
    ) {

        // Unknown styles leave the root container untouched
        when (data.selectedStyle) {
            0 -> {
                // Clearing the root first means a re-render replaces the previous style's layout
                // instead of stacking a second copy beside it.
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style0
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)
            }
            1 -> {
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style1
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)
            }
            2 -> {
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style2
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)

                // Text scales by widget width against a reference width, the value dipIntToFloat
                // gives for 155. The ratio is capped at 1, so text only shrinks. Example: with a
                // reference of 310 and a widget 248 wide, proportion is 0.8, giving body text 9.6
                // and titles 8. A widget 400 wide is capped to 1, giving 12 and 10.
                val defaultWidth = BaseHelper.dipIntToFloat(context, 155)
                val defaultSize = Size(defaultWidth.toInt(), defaultWidth.toInt())
                // A zero width or height falls back to the reference square. Because toInt
                // truncates, that gives a proportion of 1 or just under.
                val desSize = getWidgetSize(sizeLevel).takeIf { it.width != 0 && it.height != 0 } ?: defaultSize
                val proportion = (desSize.width / defaultWidth).coerceAtMost(1.0f)
                val textSize = 12F * proportion
                figure.setTextViewTextSize(R.id.tvCenterWithoutPer, COMPLEX_UNIT_DIP, textSize)
                val titleSize = 10F * proportion
                figure.setTextViewTextSize(R.id.tvAndroidVersion, COMPLEX_UNIT_DIP, titleSize)
                figure.setTextViewTextSize(R.id.tvCPUInfo, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvBootTimeTitle, COMPLEX_UNIT_DIP, titleSize)
                figure.setTextViewTextSize(R.id.tvBootTime, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvSystemMemoryTitle, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvSystemMemory, COMPLEX_UNIT_DIP, textSize)
            }
            3 -> {
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style3
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)

                // Style 3 uses the same scaling as style 2, applied to its own layout.
                val defaultWidth = BaseHelper.dipIntToFloat(context, 155)
                val defaultSize = Size(defaultWidth.toInt(), defaultWidth.toInt())
                val desSize = getWidgetSize(sizeLevel).takeIf { it.width != 0 && it.height != 0 } ?: defaultSize
                val proportion = (desSize.width / defaultWidth).coerceAtMost(1.0f)
                val textSize = 12F * proportion
                figure.setTextViewTextSize(R.id.tvCenterWithoutPer, COMPLEX_UNIT_DIP, textSize)
                val titleSize = 10F * proportion
                figure.setTextViewTextSize(R.id.tvAndroidVersion, COMPLEX_UNIT_DIP, titleSize)
                figure.setTextViewTextSize(R.id.tvCPUInfo, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvBootTimeTitle, COMPLEX_UNIT_DIP, titleSize)
                figure.setTextViewTextSize(R.id.tvBootTime, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvSystemMemoryTitle, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvSystemMemory, COMPLEX_UNIT_DIP, textSize)
            }
            4 -> {
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style4
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)

                // Styles 4 and 5 fill in the date and weekday text before sizing, because their
                // layouts show them.
                figure.setTextViewText(R.id.tvDayOfMonth, DeviceInfo.getDateText(context))
                figure.setTextViewText(R.id.tvDayOfWeek, DeviceInfo.getWeekdayText(context))

                val defaultWidth = BaseHelper.dipIntToFloat(context, 155)
                val defaultSize = Size(defaultWidth.toInt(), defaultWidth.toInt())
                val desSize = getWidgetSize(sizeLevel).takeIf { it.width != 0 && it.height != 0 } ?: defaultSize
                val proportion = (desSize.width / defaultWidth).coerceAtMost(1.0f)
                val textSize = 12F * proportion
                // The battery label uses an 8-based size. At a proportion of 0.8 it is 6.4,
                // against 9.6 for the date lines.
                val smallTextSize = 8F * proportion
                figure.setTextViewTextSize(R.id.tvDayOfMonth, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvDayOfWeek, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvBattery, COMPLEX_UNIT_DIP, smallTextSize)
            }
            5 -> {
                remoteViews.removeAllViews(R.id.root)
                val src = R.layout.system_info_2x2_widget_style5
                val figure = RemoteViews(context.packageName, src)
                remoteViews.addView(R.id.root, figure)

                figure.setTextViewText(R.id.tvDayOfMonth, DeviceInfo.getDateText(context))
                figure.setTextViewText(R.id.tvDayOfWeek, DeviceInfo.getWeekdayText(context))

                // Style 5 repeats the style 4 sizing on its own layout.
                val defaultWidth = BaseHelper.dipIntToFloat(context, 155)
                val defaultSize = Size(defaultWidth.toInt(), defaultWidth.toInt())
                val desSize = getWidgetSize(sizeLevel).takeIf { it.width != 0 && it.height != 0 } ?: defaultSize
                val proportion = (desSize.width / defaultWidth).coerceAtMost(1.0f)
                val textSize = 12F * proportion
                val smallTextSize = 8F * proportion
                figure.setTextViewTextSize(R.id.tvDayOfMonth, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvDayOfWeek, COMPLEX_UNIT_DIP, textSize)
                figure.setTextViewTextSize(R.id.tvBattery, COMPLEX_UNIT_DIP, smallTextSize)

            }
        }
        // These extras travel with the click action to AgreementActivity.
        val bundle = bundleOf(
            "home_main_tab_type" to "home_main_tab_type_system_info",
            "system_info_index" to 0
        )
        // The updater gets the outer remoteViews, not the style child, and the raw getWidgetSize
        // result, which may be zero. The lambda attaches the click to android.R.id.background,
        // using sizeLevel and the row id, then returns the same views object.
        systemInfoRender.updateViews(remoteViews, null, getWidgetSize(sizeLevel), isMiui(), { views: RemoteViews ->
            views.setClickAction(android.R.id.background, AgreementActivity::class.java, sizeLevel, 0, sizeLevel, data.id, bundle, false); views
        }, false, false)
    }
}
