/*
 * Decides, each time a value is emitted to it, whether to show an interstitial ad now. It runs a
 * chain of gates against InterstitialAdManager's shared static state: the eligibility and daily
 * limit, the showing flag, a minimum interval since lastShowTime, and the agreement flag. If the
 * ad is not ready, the chain ends by requesting a load. Otherwise it checks the foreground
 * activity and two popup flags, then starts the show coroutine on the main dispatcher. Every exit
 * logs its reason, and the two refusal paths past the readiness check also send an
 * interstitial_ad_not_show event.
 */
package app.ads;

import com.anythink.interstitial.api.ATInterstitial;

import io.belvinor.android.box.arch.AppLifecycle;
import io.belvinor.android.box.base.BaseActivity;
import io.belvinor.android.box.main.AgreementActivity;
import io.belvinor.android.box.main.SplashActivity;
import io.belvinor.android.box.pyramid.PyramidJumpActivity;
import io.belvinor.android.box.pyramid.PyramidProductDetailActivity;
import io.belvinor.android.box.ui.LoginActivity;
import io.belvinor.android.box.ui.vip.PurchaseVipActivity;

import app.widget4.AppSettings;
import app.prefs2.AppUtils;
import app.accessibility.TutorialLogMessage;
import app.analytics.WidgetUtils;
import app.drink.WidgetActionHandler;
import app.lanvino.PreferenceKeys;
import app.dispatch3.HomePopupCallbacks;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;

public final class InterstitialAdCollector implements FlowCollector {
    /**
     * Holds no state, so one shared instance serves every collection.
     */
    public static final InterstitialAdCollector INSTANCE = new InterstitialAdCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Number) obj).longValue();
        AppUtils.setLogTag(null, new TutorialLogMessage(14));
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
        // The VIP and daily-count gate is checked first, so none of the later checks or loads run
        // for ineligible users.
        if (!InterstitialAdManager.canShowInterstitial()) {
            AppUtils.setLogTag(null, new TutorialLogMessage(22));
            return Unit.INSTANCE;
        }
        AppUtils.setLogTag(null, new TutorialLogMessage(23));
        // A show already in progress blocks a second one.
        if (InterstitialAdManager.showing) {
            AppUtils.setLogTag(null, new TutorialLogMessage(15));
            return Unit.INSTANCE;
        }
        Lazy lazyValue = AppSettings.mmkvLazy;
        // The minimum gap in seconds between shows, defaulting to 600 when the setting is absent.
        int intValue = ((Number) AppSettings.getSetting(new Integer(600), "key_interstitial_ads_show_interval")).intValue();
        AppUtils.setLogTag(null, new LogMessageTask(intValue, 0));
        // Whole seconds since the last recorded show. While lastShowTime is still 0, this is the
        // full epoch age, so the interval gate passes.
        long currentTimeMillis = (System.currentTimeMillis() - InterstitialAdManager.lastShowTime) / 1000;
        AppUtils.setLogTag(null, new ElapsedTimeMessage(currentTimeMillis, 0));
        // A strict comparison is used: with the default 600, the gate needs at least 601 elapsed
        // seconds.
        if (currentTimeMillis > intValue && PreferenceKeys.appAgreement.read().booleanValue()) {
            AppUtils.setLogTag(null, new TutorialLogMessage(16));
            ATInterstitial.entryAdScenario("", null);
            ATInterstitial aTInterstitial = InterstitialAdManager.interstitialAd;
            if (aTInterstitial != null && aTInterstitial.isAdReady()) {
                AppUtils.setLogTag(null, new TutorialLogMessage(17));
                AppLifecycle.INSTANCE.getClass();
                BaseActivity baseActivity = AppLifecycle.currentActivity();
                if (baseActivity == null) {
                    WidgetUtils.trackEvent(2, "interstitial_ad_not_show", new WidgetActionHandler(11));
                    AppUtils.setLogTag(null, new TutorialLogMessage(20));
                    return Unit.INSTANCE;
                }
                boolean z;
                // Login, splash, pyramid, agreement and VIP-purchase screens never host the ad.
                if (!(baseActivity instanceof LoginActivity) && !(baseActivity instanceof SplashActivity) && !(baseActivity instanceof PyramidProductDetailActivity) && !(baseActivity instanceof PyramidJumpActivity) && !(baseActivity instanceof AgreementActivity) && !(baseActivity instanceof PurchaseVipActivity)) {
                    z = true;
                } else {
                    z = false;
                }
                boolean z2 = HomePopupCallbacks.foregroundEnabled;
                boolean z3 = HomePopupCallbacks.operateDialogEnabled;
                // All three conditions must hold. Any false one is logged individually and
                // reported with the activity and all three flags.
                if (!z || !z2 || !z3) {
                    AppUtils.setLogTag(null, new TutorialLogMessage(18));
                    AppUtils.setLogTag(null, new AdPolicyMessage(z, 0));
                    AppUtils.setLogTag(null, new AdPolicyMessage(z2, 1));
                    AppUtils.setLogTag(null, new AdPolicyMessage(z3, 2));
                    AppUtils.setLogTag(null, new TutorialLogMessage(19));
                    WidgetUtils.trackEvent(2, "interstitial_ad_not_show", new TrackEventLambda(baseActivity, z, z2, z3, 1));
                    return Unit.INSTANCE;
                }
                AppUtils.setLogTag(null, new ActivityStateMessage(baseActivity, 0));
                // The flag is set before the coroutine launches, so a concurrent emit sees it at
                // the showing check and returns.
                if (!InterstitialAdManager.showing) {
                    InterstitialAdManager.showing = true;
                    CoroutineLauncher.launch(InterstitialAdManager.scope, Dispatchers.getMain(), 0, (scope, cont) -> { new InterstitialShowCoroutine(baseActivity).show(); return Unit.INSTANCE; }, 2);
                }
                return Unit.INSTANCE;
            }
            AppUtils.setLogTag(null, new TutorialLogMessage(21));
            // An ad that is not ready triggers a load instead, passing false, which loadAd stores
            // in enabled.
            InterstitialAdManager.loadAd(false);
        }
        return Unit.INSTANCE;
    }
}
