/*
 * Builds the lazy text for one log line from a boolean flag, choosing the label by type. Values of
 * type above 16 fall to the default connectivity label. Each case except 7 passes a fixed label
 * and a boolean to OooOOO and returns its result, so the text is built only when a logger invokes
 * it. Type 0 carries the activity-can-show verdict from the interstitial check. Types 1 and 2
 * carry the two dialog flags that the same check reads.
 */
package app.ads;

import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWidget;
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget;
import io.belvinor.android.box.arch.AppLifecycle;
import io.belvinor.android.box.ui.Common22WidgetActivity;
import io.belvinor.android.box.ui.Common42WidgetActivity;
import io.belvinor.android.box.ui.distance.DistanceSettingActivity;

import kotlin.jvm.functions.Function0;

public final class AdPolicyMessage implements Function0 {
    public final boolean flag;
    public final int type;

    public AdPolicyMessage(boolean z, int i) {
        this.type = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        boolean z = this.flag;
        // Reported value for type 10 only. It starts true and is cleared by the checks below.
        boolean z2 = true;
        switch (i) {
            case 0:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("activityCanShowAd=", z);
            case 1:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("homeDialogDismissed=", z);
            case 2:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("commentDialogDismissed=", z);
            case 3:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("canUseLocationPermission: ", z);
            case 4:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("音乐分享-> ", z);
            case 5:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("LorlaZaReceiver isStandbyEnable=", z);
            // The flag is negated before logging, so a stored true is reported as false.
            case 6:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("LorlaZaReceiver hasAlertPer.not()=", !z);
            case 7:
                // This case joins the text directly instead of calling OooOOO, and leaves a
                // trailing space after the flag.
                return "NotificationUtil checkNeedVip---->canUseVipFeature=" + z + " ";
            case 8:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("wtf->toggleAnimation ", z);
            case 9:
                int i2 = DistanceSettingActivity.$stable;
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("hasAllLocationPermission=", z);
            case 10:
                AppLifecycle.INSTANCE.getClass();
                // Type 10 reports true only when the flag is true and the current activity is
                // neither widget activity. For example, a true flag while Common42WidgetActivity
                // is in front is reported as false.
                if (AppLifecycle.currentActivity() instanceof Common22WidgetActivity || AppLifecycle.currentActivity() instanceof Common42WidgetActivity || !z) {
                    z2 = false;
                }
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("toast_widget_add_success ", z2);
            case 11:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("setDisablePanBack ", z);
            // Types 11 and 12 produce identical text. The same holds for types 15 and 16, so the
            // log alone cannot tell which caller logged them.
            case 12:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("setDisablePanBack ", z);
            case 13:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("wtf->withContext ", z);
            case 14:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("CONNECTIVITY_ACTION SystemInfoWidgetHelper ", z);
            case 15:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("loadRoundedBitmap ", z);
            case 16:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("loadRoundedBitmap ", z);
            default:
                return com.alibaba.wireless.security.framework.OooO00o_2.OooOOO("CONNECTIVITY_ACTION ", z);
        }
    }
}
