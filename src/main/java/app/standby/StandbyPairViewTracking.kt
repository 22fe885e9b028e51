package app.standby

import app.music.notification.TrackEventAction
import app.track.EventReporter
import app.widget.data.StandbyPresentData

/**
 * The standby pair page's view event, sent by RefreshStandbyWidgetsAction each time the page is
 * resumed and whenever a slot's widget changes: "standby_pair_widget_view" with the slots' widget
 * types as the widget style, joined by "," in slot order ("" for an empty slot, as
 * TextOrEmptyMapper maps it). PairWidgetViewSuspend sends the same event for one such key.
 */
fun VisibilityAnimator.refreshWidgets(presents: List<StandbyPresentData?>) {
    val key = presents.joinToString(",") { it?.widgetType ?: "" }
    val reporter = EventReporter(this, null, TrackEventAction("standby_pair_widget_view", 5))
    reporter.widgetInfoInit = { setStyle(key) }
    reporter.sendEvent()
}
