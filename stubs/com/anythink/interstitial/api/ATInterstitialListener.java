// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// told the outcome of an interstitial load.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoadFail(AdError error);
}
