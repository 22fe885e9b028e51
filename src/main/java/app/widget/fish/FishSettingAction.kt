/*
 * Builder callback. Mode 0 configures an EventReporter with a nested mode-1 action, and any other
 * mode sets the tracker's id.
 */
package app.widget.fish

import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.renlevel.RenleVelUiActions
import app.track.EventReporter
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity

class FishSettingAction(private val activity:FishWorkSettingActivity,private val mode:Int ):Function1<Any?,Any?>{
  /**
  * @param p1 an [EventReporter] when mode is 0, otherwise an [AnalyticsTracker]
  */
  override fun invoke(p1: Any?): Any? {
    when(mode){
      0-> (p1 as EventReporter).apply {
            // When run, the nested action sets the id from the widget type, or from the fallback
            // string if widgetData or widgetType is null.
            pageInfoInit=FishSettingAction(activity,1)
            widgetInfoInit=RenleVelUiActions(7)
          }
      else-> (p1 as AnalyticsTracker).apply { setId(activity.widgetData?.widgetType?: "fiwoco") }
    }
    return Unit
  }
}
