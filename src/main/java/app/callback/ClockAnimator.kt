package app.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The web page's screen recorder: the page and its activity it records for, and (shared) the path
 * of the recording in progress, set when ScreenRecordService starts and cleared when a start fails.
 */
class ClockAnimator(val kind: Int) {
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null

    companion object {
        var recordPath: String = ""
    }
}
