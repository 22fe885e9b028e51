/*
 * Holds a context and label for island actions; showAgreement logs the error result wrapped with
 * the label, and opens AgreementActivity only while the app is in the background.
 */
package app.island

import android.content.Context
import app.common.ErrorResult
import app.prefs2.AppUtils.logError
import app.widget4.WidgetAction
import app.widget4.AppUtils.startPage
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.main.AgreementActivity

class IslandLauncher @JvmOverloads constructor(val context: Context, var label: String = "") {
    /** The play state last sent to the island by the music session callback. */
    var isPlaying = false

    fun showAgreement(result: ErrorResult) {
        logError(3, null, WidgetAction(1, label, result))
        // While the app is in the foreground, only the log entry is written.
        if (AppLifecycle.appInBackground) {
            startPage(context, AgreementActivity::class, null)
        }
    }

    companion object {
        @JvmField
        var islandEnabled = false
    }


}
