/*
 * Dispatches on caseIndex either to report a newly seen media uri or to fill a
 * BirthAnimationAgeView with the age text. Cases 0 to 3 log the uri through AppUtils.setLogTag,
 * then record it in the activity's topEffect set and send a tracking event. Cases 0 and 2 send
 * screenshot_click, and cases 1 and 3 send screen_recording_click. Case 4 builds a new age view
 * from a context, and any other index updates the view it is given and returns Unit.
 */
package app.birth.ui

import android.content.Context
import android.net.Uri
import app.analytics.WidgetUtils
import app.enums.AppActionHandler
import app.prefs2.AppUtils
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import io.belvinor.android.box.ui.birth.view.BirthAnimationAgeView

class BirthActivityHandler(
    val activity: BirthAnimationActivity,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(impl: Any?): Any? {
        return when (caseIndex) {
            // MediaUriProvider wires this case to internal images, case 2 to external images, case
            // 3 to internal video and case 1 to external video.
            0 -> {
                val uri = impl as Uri
                // Logging happens on every call, even for a uri already in topEffect.
                AppUtils.setLogTag(null, UriLogMessage(uri, 2))
                // Each uri is reported only once
                if (!activity.topEffect.contains(uri)) {
                    activity.topEffect.add(uri)
                    activity.apply {
                        WidgetUtils.trackEventWithPage(
                            "screenshot_click",
                            this@apply,
                            AppActionHandler(26))
                    }
                }
                Unit
            }
            1 -> {
                val uri = impl as Uri
                AppUtils.setLogTag(null, UriLogMessage(uri, 0))
                // All four branches share topEffect (the set of reported uris), so a uri already reported under one event
                // is not reported again under the other.
                if (!activity.topEffect.contains(uri)) {
                    activity.topEffect.add(uri)
                    activity.apply {
                        WidgetUtils.trackEventWithPage("screen_recording_click",
                            this@apply, AppActionHandler(26))
                    }

                }
                Unit
            }
            2 -> {
                val uri = impl as Uri
                AppUtils.setLogTag(null, UriLogMessage(uri, 3))
                if (!activity.topEffect.contains(uri)) {
                    activity.topEffect.add(uri)
                    activity.apply {
                        WidgetUtils.trackEventWithPage("screenshot_click",
                            this@apply, AppActionHandler(26))
                    }
                }
                Unit
            }
            3 -> {
                val uri = impl as Uri
                AppUtils.setLogTag(null, UriLogMessage(uri, 1))
                if (!activity.topEffect.contains(uri)) {
                    activity.topEffect.add(uri)
                    activity.apply {
                        WidgetUtils.trackEventWithPage("screen_recording_click",
                            this@apply, AppActionHandler(26))
                    }

                }
                Unit
            }
            4 -> {
                val context = impl as Context
                // An ageText of "32" yields "30"; an empty ageText passes -1 to take, which
                // throws.
                val previousStyleView = BirthAnimationAgeView(context)

                previousStyleView.apply {
                    // Age text with its last character replaced by "0"
                    userAge =
                        activity.viewModel.ageText.value.take(activity.viewModel.ageText.value.length - 1) + "0"
                }
            }
            else -> {

                // impl must be an existing view. With ageText "32" and counter 7 it shows "37",
                // and a two-digit counter such as 12 gives "312".
                val currentStyleView = impl as BirthAnimationAgeView
                currentStyleView.apply {
                    // Age text with its last character replaced by the current digit
                    userAge =
                        activity.viewModel.ageText.value.take(activity.viewModel.ageText.value.length - 1) + (activity.viewModel.counter.intValue)
                }

                Unit
            }
        }
    }
}
