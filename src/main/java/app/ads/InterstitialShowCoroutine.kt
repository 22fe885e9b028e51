/*
 * Logs a TutorialLogMessage through setLogTag, then shows the shared interstitial ad over the
 * given activity.
 */
package app.ads

import app.accessibility.TutorialLogMessage
import app.prefs2.AppUtils.setLogTag
import io.belvinor.android.box.base.BaseActivity

class InterstitialShowCoroutine(private val activity: BaseActivity) {

    fun show() {
        setLogTag(null, TutorialLogMessage(24))
        InterstitialAdManager.interstitialAd.show(activity)
    }
}
