package app.listitem

import app.event.SettingItemBuilder
import app.track.EventReporter
import io.belvinor.android.box.data.SettingMoreAppData

/**
 * Index 0 expects an EventReporter and sets its params to a new action with index 1. Any other
 * index expects a SettingItemBuilder. The wrong argument type throws ClassCastException.
 */
class MoreAppClickAction(val item: SettingMoreAppData, val index: Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                val reporter = it as EventReporter
                reporter.params = MoreAppClickAction(item, 1)
            }
            else -> {
                val builder = it as SettingItemBuilder
                builder.setTitle(item.title)
            }
        }
    }
}
