/*
 * Function0 bound to one Activity, with a fixed index that picks what invoke does. Indices 0 and 1
 * only build resumed and paused message strings from the activity. Any other index opens the
 * purchase VIP page for that activity, enables home popups and records an ad show time.
 */
package app.lifecycle;

import android.app.Activity;

import io.belvinor.android.box.arch.AppLifecycle;

import app.ads.InterstitialAdManager;
import app.bundle.CoreUtilsKt;
import app.dispatch3.HomePopupCallbacks;
import app.widget4.WidgetHelper;

public final class ActivityLifecycleAction implements kotlin.jvm.functions.Function0 {
    public final Activity activity;
    /**
     * Selects the branch; 0 and 1 are message cases and every other value takes the purchase path.
     */
    public final int index;

    public ActivityLifecycleAction(Activity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.index) {
            case 0:
                AppLifecycle appLifecycle = AppLifecycle.INSTANCE;
                // Message text relies on the activity's toString.
                return "onActivityResumed activity=" + activity;
            case 1:
                AppLifecycle appLifecycle2 = AppLifecycle.INSTANCE;
                return "onActivityPaused activity=" + activity + " ";
            // Reached for any index other than 0 or 1, for example 2 or -1.
            default:
                // The popup flag is set before the page opens, so it is already true while the
                // page starts.
                HomePopupCallbacks.popupEnabled = true;
                // The single-entry bundle tells the VIP page to_life_purchase is true.
                kotlin.Pair[] pairs = {new kotlin.Pair("to_life_purchase", Boolean.TRUE)};
                WidgetHelper.openPurchaseVipPage(activity, androidx.core.os.BundleKt.bundleOf(pairs));
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
                // Records the ad show time after the purchase page has been requested.
                InterstitialAdManager.recordShowTime();
                return kotlin.Unit.INSTANCE;
        }
    }
}
