/*
 * Applies setup to an untyped argument, choosing the action by kind. Each branch casts p1 first,
 * so a null value or one of the wrong type fails before any field is set.
 */
package app.cache.debug

import app.shortcut.ShortcutActionHandler
import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import io.belvinor.android.box.ui.weather.WeatherActivity

// kind 0 configures the event reporter, any other kind the widget size and tab
class WeatherConfigBuilder(
    val activity: WeatherActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) =
        when (kind) {
            0 -> {
                p1 as EventReporter
                p1.pageInfoInit = ShortcutActionHandler(23)
                // The hook is a kind-1 builder for the same activity, so widget info is later
                // filled by the else branch below.
                p1.widgetInfoInit =
                    app.cache.debug
                        .WeatherConfigBuilder(activity, 1)
                Unit
            }

            else -> {
                p1 as DistanceLayoutScope
                p1.setSize(WidgetSizeType.MIDDLE)
                // The style is the tab currently selected in the activity's view model, read when
                // the builder is invoked.
                p1.setStyle(activity.viewModelLazy.value.getSelectedTab())
                Unit
            }
        }
}
