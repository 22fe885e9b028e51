/*
 * Runs one of six actions on a captured value and an index, chosen by opcode: wiring tracking
 * blocks into an EventReporter, building a WidgetViewModel, marking a selected account, appending
 * a count span, pushing a battery level to widgets, or opening the widget setting page from a
 * floating view. The argument is cast with as to the type each opcode expects, so a mismatch
 * throws ClassCastException; only opcode 1 returns something other than Unit.
 */
package app.enums

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.bluetooth3.BatteryWidgetUpdater
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.photo.setting.WatermarkWidgetFragment
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.track.EventReporter
import app.ui.binding.AccountItemBinding
import app.util7.AppHelper
import app.widget4.AppUtils
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import io.belvinor.android.box.ui.VelroZaWidgetSettingActivity
import io.belvinor.android.box.ui.genshin.GenshinAccountSelector

class WidgetActionBlock(
    private val capturedValue: Any,
    private val index: Int,
    private val opcode: Int,
) : (Any?) -> Any? {

    /**
     * The updater is not stored; this builds an opcode 4 block that treats index as the battery
     * percentage.
     */
    constructor(updater: BatteryWidgetUpdater, context: Context, batteryPercent: Int) : this(
        capturedValue = context,
        index = batteryPercent,
        opcode = 4
    )

    // The opcode selects which action runs on the captured value.
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val moduleId = capturedValue as String
                val reporter = p1 as EventReporter
                reporter.contentInfoInit = AppActionHandler(3)
                reporter.pageInfoInit = WidgetActionHandler(moduleId, 5)
                reporter.widgetInfoInit = WidgetUpdateAction(index, 0)
                return Unit
            }
            1 -> {
                val info = capturedValue as ExploreItemData<*>
                val repository = WidgetRepository.getInstance()
                val dao = repository.db.widgetAppearanceDao()
                return WidgetViewModel(dao, info, index)
            }
            2 -> {
                val accountSelector = capturedValue as GenshinAccountSelector
                val clickedView = p1 as View
                accountSelector.selectedIndex = index
                val binding = accountSelector.binding
                val container = binding.childView as ViewGroup
                val childCount = container.childCount
                var i = 0
                // Every child is rebound and reset, so only the child at index shows the selected
                // icon, and an index outside 0 until childCount leaves all of them unselected;
                // each child must be bindable as AccountItemBinding.
                while (i < childCount) {
                    val view = container.getChildAt(i)
                    val itemBinding = AccountItemBinding.bind(view)
                    val iconRes = if (i == index) {
                        R.drawable.ic_genshin_account_selected
                    } else {
                        R.drawable.ic_genshin_account_unselected
                    }
                    itemBinding.selectedIcon.setImageResource(iconRes)
                    i++
                }
                return Unit
            }
            3 -> {
                val fragment = capturedValue as WatermarkWidgetFragment
                val builder = p1 as SpanBuilder
                val selectText = fragment.getString(R.string.photo_widget_setting_image_select)
                builder.addSpan(selectText, null)
                // The leading space separates the count from the label, e.g. index 3 gives "
                // 3/20".
                val content = " $index/20"
                val config = SpanConfig(content)
                // The count goes straight into spans with the resolved color in end and 14 in
                // start, while the label goes through addSpan with no config.
                config.end = ContextCompat.getColor(fragment.getRootContext(), R.color.color_87807D)
                config.start = 14
                builder.spans.add(config)
                return Unit
            }
            4 -> {
                val context = capturedValue as Context
                val appWidgetIds = p1 as List<Int>
                // An empty list updates nothing; each pass builds a fresh RemoteViews and hands it
                // to AppHelper.updateWidgets under the electric-fan-sys-info key.
                for (appWidgetId in appWidgetIds) {
                    val packageName = context.getPackageName()
                    val remoteViews = RemoteViews(packageName, R.layout.app_widget_electric_fan_sys_info)
                    remoteViews.setTextViewText(R.id.tvBattery, "$index%")
                    // A determinate bar with maximum 100, so a percent of 75 fills three quarters
                    // of it and the text reads "75%".
                    remoteViews.setProgressBar(R.id.progressBattery, 100, index, false)
                    AppHelper.updateWidgets(context, remoteViews, "electric-fan-sys-info")
                }
                return Unit
            }
            else -> {
                val accessibility = capturedValue as WidgetAccessibility
                val view = p1 as View
                val pairs = arrayOf<Pair<String, Any?>>(
                    "widget_id" to index,
                    "widget_type" to "audio-photo",
                    "widget_family" to "small",
                    "widget_track_name" to "audio-photo"
                )
                val bundle = bundleOf(*pairs)
                // The page is started, with widget_id carrying index, before the floating view is
                // removed from the accessibility object.
                AppUtils.startPage(accessibility, VelroZaWidgetSettingActivity::class, bundle)
                accessibility.removeFloatView()
                return Unit
            }
        }
    }
}
