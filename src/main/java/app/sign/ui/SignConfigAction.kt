/*
 * Configures reporting objects for the sign settings screen, with kind choosing which role each
 * instance plays.
 */
package app.sign.ui

import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.shortcut.ShortcutActionHandler as PageInfoInitializer
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.ui.sign.SignSettingActivity

class SignConfigAction(
    private val activity: SignSettingActivity,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(data: Any?) {
        when(kind) {
            // Kind 0 wires an event reporter and installs a kind-1 instance of this same class as
            // its widget info initializer.
            0 -> {
                val event = data as EventReporter

                event.pageInfoInit = PageInfoInitializer(1)
                event.widgetInfoInit = SignConfigAction(activity, 1)
            }
            else -> {
                // Any nonzero kind casts data to the widget info builder, which throws if data has
                // another type, then sets size from the current family and style from the count as
                // text.
                data as DistanceLayoutScope
                data.setSize(
                    WidgetSizes.fromFamily(activity.viewModel.widgetDataRef.value.widgetFamily)
                )
                val displayDate = activity.viewModel.countRef.value
                data.setStyle(displayDate.toString())
            }
        }
    }
}
