package app.ads

import app.prefs2.AppUtils
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener

/**
 * Listener of the shared interstitial ad (InterstitialAdManager.onActivityStarted sets it). A failed
 * load ends the current load, so the next InterstitialAdManager.loadAd call may load again.
 */
class CrashHandler : ATInterstitialListener {
    override fun onInterstitialAdLoadFail(error: AdError) {
        InterstitialAdManager.loading = false
        AppUtils.setLogTag(null) { "interstitial ad: load failed ${error.code} ${error.fullErrorInfo}" }
    }
}
