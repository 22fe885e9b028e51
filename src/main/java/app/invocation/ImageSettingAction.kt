/*
 * Configures widget tracking for the image settings screen, with a step chosen by index. Index 0
 * takes an EventReporter and sets its page and widget initializers. Its widget initializer is a
 * second instance with index 1. Any other index takes a widget info builder and fills in size and
 * style from the activity.
 */
package app.invocation

import androidx.compose.ui.graphics.Color
import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity

class ImageSettingAction(
    private val activity: InvocationImageSettingActivity, private val index: Int
) : (Any) -> Unit {
    /**
     * Each branch casts p to the type it expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p: Any) {
        when (index) {
            0 -> {
                val helper = p as EventReporter
                with(helper) {
                    pageInfoInit = {
                        // the image page's id, as SettingsActionCallback(22) sets it
                        setId("invocation-image")
                    }
                    // The same activity is passed on, so the widget step reads the activity's
                    // current view model when it runs.
                    widgetInfoInit = ImageSettingAction(activity, 1)
                }
            }

            else -> {
                (p as DistanceLayoutScope).apply {
                    setSize(WidgetSizeType.SMALL)
                    // The style is the view model's widget id as a string, read each time this
                    // branch runs.
                    setStyle(activity.viewModel.getWidgetId().toString())
                }
            }
        }
    }
}
