package app.shortcut

import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.widget4.WidgetSizes.fromFamily
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity

/**
 * Kind 0 sets up an EventReporter and installs kind 1 as its widget-info initializer. Other kinds
 * fill a DistanceLayoutScope. A value of the wrong type throws ClassCastException.
 */
internal class ShortcutSettingAction(
    private val activity: ShortcutToolSettingActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                with(activity) {
                    (value as EventReporter).run {
                        eventInfoExtraInit = {}
                        widgetInfoInit = ShortcutSettingAction(this@with, 1)
                    }
                    Unit
                }

            else ->
                with(activity) {
                    (value as DistanceLayoutScope).run {
                        setSize(fromFamily(shortcutViewModel.widgetData.value.widgetFamily))
                        // The current page index, shown as text.
                        setStyle(shortcutViewModel.pageStateFlow.value.toString())
                    }
                    Unit
                }
        }
}
