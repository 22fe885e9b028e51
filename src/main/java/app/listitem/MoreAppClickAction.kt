package app.listitem

import com.ralrero.widgetbox.proto.ContentInfo
import app.track.EventReporter
import io.belvinor.android.box.data.SettingMoreAppData

/**
 * Index 0 expects an EventReporter and sets its content info to a new action with index 1. Any other
 * index expects a ContentInfo.Builder (the app title as its content). The wrong argument type throws ClassCastException.
 */
class MoreAppClickAction(val item: SettingMoreAppData, val index: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                val reporter = it as EventReporter
                reporter.contentInfoInit = MoreAppClickAction(item, 1)
            }
            else -> {
                val builder = it as ContentInfo.Builder
                builder.setContent(item.title)
            }
        }
    }
}
