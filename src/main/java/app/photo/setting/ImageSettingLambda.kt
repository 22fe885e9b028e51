/*
 * One callback class whose behaviour depends on its id. Id 0 configures an event reporter with
 * page-info handler 22 and a widget-info callback, which is this class with id 1. Any other id
 * fills a widget-info builder with the small size and, as its style, the text of the view model's
 * currently selected id.
 */
package app.photo.setting

import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import app.track.EventReporter as EventLogConfig
import app.widget.gif.PhotoActionHandler
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

class ImageSettingLambda(
    private val activity: WealthGodImageSettingActivity,
    private val id: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                (p1 as EventLogConfig).run {
                    pageInfoInit = PhotoActionHandler(22)
                    widgetInfoInit = ImageSettingLambda(activity, 1)
                }
            }

            else -> (p1 as DistanceLayoutScope).run {
                setSize(WidgetSizeType.SMALL)
                setStyle(activity.viewModel.selectedId.value.toString())
            }
        }
    }
}
