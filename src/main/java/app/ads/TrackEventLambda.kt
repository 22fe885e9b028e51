/*
 * Attaches the conditions for showing an ad to a tracked event. A kind-1 instance configures an
 * EventReporter with a kind-0 copy of itself. That copy later writes the activity and the three
 * flags into the ContentInfo message. It also installs an ActivityLambda that sets the page name.
 */
package app.ads

import app.track.EventReporter
import io.belvinor.android.box.base.BaseActivity
import com.ralrero.widgetbox.proto.ContentInfo.Builder as EventBuilder

class TrackEventLambda(
    private val activity: BaseActivity,
    private val activityCanShowAd: Boolean,
    private val homeDialogDismissed: Boolean,
    private val commentDialogDismissed: Boolean,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                (o as EventBuilder).setMessage("activity=$activity activityCanShowAd=$activityCanShowAd homeDialogDismissed=$homeDialogDismissed commentDialogDismissed=$commentDialogDismissed")
                return Unit
            }

            else -> {
                (o as EventReporter).apply {
                    // All four captured values are copied, so the content step logs the state seen
                    // when this reporter was configured.
                    contentInfoInit =
                        TrackEventLambda(activity, activityCanShowAd, homeDialogDismissed, commentDialogDismissed, 0)
                    // Kind 0 of ActivityLambda sets the event's page name from this activity.
                    eventInfoExtraInit = ActivityLambda(activity, 0)
                }
                return Unit
            }
        }
    }
}
