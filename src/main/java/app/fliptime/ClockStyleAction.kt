/*
 * Sets up page tracking for DigitalClockFragment in two steps: kind 0 installs a kind-1 instance
 * as the reporter's pageInfoInit, and that instance later sets the page id from the fragment's
 * "dark" argument.
 */
package app.fliptime

import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.track.EventReporter

class ClockStyleAction(val fragment: DigitalClockFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as EventReporter
                p1.pageInfoInit = ClockStyleAction(fragment, 1)
            }
            else -> {
                p1 as AnalyticsTracker
                // A missing arguments bundle or a missing "dark" key counts as light.
                p1.setId(if (fragment.arguments?.getBoolean("dark") == true)
                    "DIGITAL_CLOCK_DARK" else "DIGITAL_CLOCK_LIGHT")
            }
        }
    }
}
