/*
 * Configures the time-widget settings screen by kind. Kind 0 applies the saved style and text
 * colour, and kind 1 fills widget info. Kind 2 reads the arguments. Kind 3 builds the toolbar, the
 * time preview, the colour bar and the Compose content. Any other kind attaches both analytics
 * initializers. Kind 3 reads the widgetData and itemId that kind 2 fills from the arguments.
 */
package app.fliptime

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.currentComposer
import androidx.core.view.ViewCompat
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import app.birth.action.ExploreRepository
import app.birth.util.getDrawableRes
import app.music.detail.ClickDispatcher
import app.callback.CallbackDispatcher as WindowInsetsListener
import app.shortcut.ShortcutActionHandler
import app.track.EventReporter
import app.ui.binding.ColorBarBinding
import app.util.Helpers
import app.widget.data.TimeWidgetData
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.sentry.android.core.cache.OooO00o_2
import java.util.Calendar

class WidgetSetupHandler(
    private val fragment: TimeWidgetSettingFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            // With no data, the fragment's selectedStyle is applied and the colours stay
            // unchanged.
            0 -> {
                val data = arg as TimeWidgetData?
                val binding = fragment.binding
                if (data != null) {
                    fragment.applyStyleSelection(binding, data.style)
                    val tintColor = data.textColor
                    // -1 marks no custom colour: the colour bar and both hour labels keep their
                    // current colour.
                    if (tintColor != -1) {
                        binding.colorBar.setCurrentColor(tintColor)
                        binding.label4.setTextColor(tintColor)
                        binding.label5.setTextColor(tintColor)
                    }
                } else {
                    fragment.applyStyleSelection(binding, fragment.selectedStyle)
                }
            }
            1 -> {
                val data = arg as DistanceLayoutScope
                // Always reports the small size, with the selected style number as text.
                data.setSize(WidgetSizeType.SMALL)
                data.setStyle(fragment.selectedStyle.toString())
            }
            2 -> {
                val data = arg as Bundle
                data.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                fragment.widgetData = data.getParcelable("widget_data")
                // The controller is rebuilt only while the fragment is attached.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Missing keys give -1 for both ids.
                fragment.widgetId = data.getInt("widget_id", -1)
                fragment.itemId = data.getInt("id", -1)
                // Without parcelled data, the item is looked up by widget type (default empty) and
                // family (default "medium"), which are also kept as title and subtitle.
                if (fragment.widgetData == null) {
                    val widgetType = data.getString("widget_type", "")
                    val widgetFamily = data.getString("widget_family", "medium")
                    fragment.title = widgetType
                    fragment.subtitle = widgetFamily
                    fragment.widgetData = ExploreRepository.getInstance().findItem(fragment.title, fragment.subtitle, "")
                }
            }
            3 -> {
                val data = arg as ColorBarBinding
                val contentView = fragment.binding.frameLayout
                val listener = WindowInsetsListener(4)
                ViewCompat.setOnApplyWindowInsetsListener(contentView, listener)
                val toolbar: Toolbar = data.toolbar
                val collapsedIcon = DeviceUtils.tintDrawable(
                    getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back),
                    Color.BLACK
                )
                toolbar.navigationIcon = collapsedIcon
                toolbar.setNavigationOnClickListener(ClickDispatcher(fragment, 7))
                // label8 and label9 get the same listener type, with kinds 0 and 1 respectively.
                AppUtils.setClickAction(data.label8) {
                    TimeStyleClickListener(fragment, data, 0).invoke(it)
                }
                AppUtils.setClickAction(data.label9) {
                    TimeStyleClickListener(fragment, data, 1).invoke(it)
                }
                // Indexes 11, 12 and 9 are Calendar.HOUR_OF_DAY, MINUTE and AM_PM; AM_PM 0 is
                // before noon, so ampmId becomes "Am".
                val current = Calendar.getInstance()
                val hour = current[11]
                val minute = current[12]
                val ampm = current[9]
                val ampmId = if (ampm == 0) "Am" else "Pm"
                // The hour is the 24-hour value, so at 14:05 the hour text is "14" next to "Pm";
                // values under 10 go through appendIntToString with "0".
                data.label4.text = if (hour >= 10) hour.toString() else Helpers.appendIntToString(hour, "0")
                data.label6.text = if (minute >= 10) minute.toString() else Helpers.appendIntToString(minute, "0")
                data.label1.text = ampmId
                // Labels 5, 7 and 2 mirror 4, 6 and 1; kind 0 tints label4 and label5 together.
                data.label5.text = if (hour >= 10) hour.toString() else Helpers.appendIntToString(hour, "0")
                data.label7.text = if (minute >= 10) minute.toString() else Helpers.appendIntToString(minute, "0")
                data.label2.text = ampmId
                data.label3.background = GlideImageEngine.createRoundedDrawable(
                    R.color.color_E8E8E8,
                    0,
                    12.0f,
                    0.0f)
                data.layout1.background = GlideImageEngine.createRoundedColorDrawable(
                    20.0f,
                    0.0f,
                    R.color.white
                )
                data.colorBar.setOnColorChangerListener(OooO00o_2(14, data, fragment))
                fragment.observeWidgetData()
                val widgetData = fragment.widgetData
                // Because itemId defaults to -1 in kind 2, hasItemId is true only when an id of 0
                // or more was passed.
                val hasItemId = fragment.itemId >= 0
                // The lambda captures widgetData and hasItemId as local values, so it sees their
                // state at this point rather than any later fragment changes.
                data.composeView.setContent {
                    TimeSettingComposable(fragment, widgetData, hasItemId).invoke(currentComposer, 0)
                }
            }
            else -> {
                val tracker = arg as EventReporter
                // Page info comes from ShortcutActionHandler kind 10, and widget info comes from
                // kind 1 of this class, which sets the size and style.
                tracker.pageInfoInit = ShortcutActionHandler(10)
                tracker.widgetInfoInit = WidgetSetupHandler(fragment, 1)
            }
        }
    }
}
