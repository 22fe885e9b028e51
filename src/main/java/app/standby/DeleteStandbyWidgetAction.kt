/*
 * Runs PresentRemover for one standby id on the IO dispatcher, then passes the returned present
 * data to WidgetUtils.trackEventWithPage along with the widget view.
 */
package app.standby

import app.analytics.WidgetUtils
import app.standby.VisibilityAnimator as StandbyWidgetView
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteStandbyWidgetAction(
    private val standbyId: StandbyId,
    private val standbyWidget: StandbyWidgetView,
) {

    suspend operator fun invoke() {
        val presentData = withContext(Dispatchers.IO) {
            PresentRemover(standbyId).remove()
        }
        // A null result means nothing was removed, so both the event and CallbackInstaller are
        // skipped.
        if (presentData != null) {
            WidgetUtils.trackEventWithPage(
                "delete_widget_from_standby",
                standbyWidget,
            ) { CallbackInstaller(presentData, 0)(it) }
        }
    }
}
