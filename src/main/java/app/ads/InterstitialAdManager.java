/*
 * Holds the process-wide interstitial state and the rules for loading it. All fields are static:
 * the ad object, the loading and showing flags, the last show time, a main-thread coroutine scope
 * and a replaying flow of start timestamps. The ad object is created lazily from the first started
 * activity. canShowInterstitial is the shared gate used both by loadAd and by the collector before
 * it shows anything. Every qualifying activity start pushes the current time into adLimiter
 * through recordShowTime.
 */
package app.ads;

import com.anythink.interstitial.api.ATInterstitial;

import android.app.Activity;

import java.lang.ref.WeakReference;

import io.belvinor.android.box.base.BaseActivity;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.main.AgreementActivity;
import io.belvinor.android.box.main.HomeActivity;
import io.belvinor.android.box.main.SplashActivity;
import io.belvinor.android.box.pyramid.PyramidJumpActivity;
import io.belvinor.android.box.pyramid.PyramidProductDetailActivity;
import io.belvinor.android.box.ui.LoginActivity;
import io.belvinor.android.box.ui.login.TransparentLoginActivity;
import io.belvinor.android.box.ui.vip.PurchaseVipActivity;

import app.lifecycle.ActivityLifecycleListener;
import com.blankj.utilcode.util.TimeUtils;
import app.prefs2.AppUtils;
import app.accessibility.TutorialLogMessage;
import app.analytics.WidgetUtils;
import app.user.UserManager;
import app.widget4.AppSettings;
import app.client.ApiClient;
import app.util7.AppHelper;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.Lazy;

public final class InterstitialAdManager implements ActivityLifecycleListener {
    /**
     * Milliseconds since the epoch of the last show, read by the collector for its interval gate.
     * It starts at 0.
     */
    public static long lastShowTime;
    /**
     * Makes loadAd skip a second launch while it is true.
     */
    public static boolean loading;
    public static boolean showing;
    public static ATInterstitial interstitialAd;
    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Main-thread scope used both for loads here and for the show coroutine the collector
     * launches.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /**
     * Replays the latest value to each new collector, has no extra buffer, and suspends emitters
     * on overflow. tryEmit never suspends.
     */
    public static final MutableSharedFlow adLimiter = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public static boolean enabled = true;

    public static void loadAd(boolean z) {
        if (canShowInterstitial()) {
            // Stored before the loading check, so a caller's value is kept even when the load
            // itself is skipped.
            enabled = z;
            AppUtils.setLogTag(null, new TutorialLogMessage(11));
            if (loading) {
                AppUtils.setLogTag(null, new TutorialLogMessage(12));
                return;
            }
            loading = true;
            WidgetUtils.trackEvent(6, "interstitial_ad_load", null);
            // The load runs as a coroutine on the main dispatcher and only calls load on the ad if
            // one exists.
            CoroutineLauncher.launch(scope, Dispatchers.getMain(), 0, new InterstitialLoadCoroutine(2, null), 2);
            return;
        }
        AppUtils.setLogTag(null, new TutorialLogMessage(13));
    }

    /**
     * Returns false for a logged-in VIP, and false when today's count is over the configured limit
     * or when a readiness flag is still set. Reading that flag can also clear it.
     */
    public static boolean canShowInterstitial() {
        Integer num = -1;
        UserManager userManager = UserManager.pool.getInstance();
        Lazy lazyValue = AppSettings.mmkvLazy;
        // The VIP exemption only applies when the login setting, a current user and a non-empty
        // token are all present.
        if (((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")).booleanValue()
                && AppHelper.getCurrentUser() != null
                && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
            User user = userManager.user;
            // logged-in VIP users get no interstitial ads
            if (user != null && user.isVip() && ((CharSequence) ApiClient.getCredentials().token).length() > 0
                    && AppHelper.getCurrentUser() != null) {
                return false;
            }
        }
        // Missing setting reads as -1, which the checks below treat as no ads allowed.
        int showCount = ((Number) AppSettings.getSetting(num, "key_interstitial_ads_show_count")).intValue();
        boolean withinLimit;
        // Resetting only when the limit is positive means a stored limit of 0 or -1 never reopens
        // the count.
        if (!TimeUtils.isToday(((Number) AppSettings.getSetting(0L, "key_last_interstitial_ads_time")).longValue()) && showCount > 0) {
            // a new day has begun, so today's counter starts over
            AppSettings.putSetting("key_interstitial_ads_show_count_in_today", 0);
            withinLimit = true;
        } else if (((Number) AppSettings.getSetting(num, "key_interstitial_ads_show_count_in_today")).intValue() > showCount || showCount <= 0) {
            withinLimit = false;
        } else {
            withinLimit = true;
        }
        boolean ready = AppUtils.sReady;
        // Clears the flag once more than 10 minutes have passed since sLastTimestamp, with the
        // span measured in 60000 ms units.
        if (ready && Math.abs(TimeUtils.getTimeSpanByNow(AppUtils.sLastTimestamp, 60000)) > 10L) {
            AppUtils.sReady = false;
        }
        // Uses the flag as read before the clearing above, so the call that clears it still
        // returns false and only a later call can return true.
        return withinLimit && !ready;
    }

    public static void recordShowTime() {
        AppUtils.setLogTag(null, new TutorialLogMessage(10));
        // The timestamp is offered without suspending. Because the flow replays one value, any
        // collector that starts later still sees this latest time.
        adLimiter.tryEmit(Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        boolean z;
        if (interstitialAd == null) {
            // Built once, from whichever activity starts first, with CrashHandler as its listener.
            // Later starts reuse it.
            ATInterstitial aTInterstitial = new ATInterstitial(activity, "");
            aTInterstitial.setAdListener(new CrashHandler());
            interstitialAd = aTInterstitial;
        }
        // Only BaseActivity screens qualify. HomeActivity and TransparentLoginActivity are
        // excluded here, unlike in the collector's foreground check.
        if ((activity instanceof BaseActivity) && !(activity instanceof LoginActivity) && !(activity instanceof TransparentLoginActivity) && !(activity instanceof HomeActivity) && !(activity instanceof SplashActivity) && !(activity instanceof PyramidProductDetailActivity) && !(activity instanceof PyramidJumpActivity) && !(activity instanceof AgreementActivity) && !(activity instanceof PurchaseVipActivity)) {
            z = true;
        } else {
            z = false;
        }
        AppUtils.setLogTag(null, new LazyMessageSupplier(activity, z, 0));
        if (z) {
            recordShowTime();
        }
        new WeakReference(activity);
    }
}
