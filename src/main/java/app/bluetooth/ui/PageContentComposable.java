/*
 * Holds the arguments of one of three composable calls so that call can be replayed as a Compose
 * restart block, which receives the Composer. Each constructor fixes the selector and stores its
 * arguments in shared slots, several of them typed only as Object. invoke casts the slots back
 * according to that selector and calls the headset header composable, the delivery settings page
 * or the notification switch setting item.
 */
package app.bluetooth.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.delivery.ui.DeliveryPageKt;
import app.zentenix.ui2.ZenteNixTypeSwitchSettingKt;

import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

public final class PageContentComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructor used: 0 for the headset header, 1 for the delivery settings and
     * 2 for the notification switch item. It decides how each Object slot is cast back, so the
     * selector and the stored types must stay paired or invoke fails with a ClassCastException.
     */
    public final int $r8$classId;
    /**
     * Slots are reused across variants with different types; for example, f$4 holds a String in
     * variant 0, an ExploreItemData in variant 1 and a Function1 in variant 2.
     */
    public final Object f$0;
    public final Object f$1;
    public final kotlin.Function f$2;
    /**
     * Compose change flags saved from the original call and passed on when the call is replayed.
     */
    public final int f$3;
    public final Object f$4;
    public final Object f$5;
    public final boolean f$6;
    public final boolean f$7;

    public PageContentComposable(boolean z, String str, Modifier modifier, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 function02, boolean z2, int i) {
        this.$r8$classId = 0;
        this.f$7 = z;
        this.f$4 = str;
        this.f$0 = modifier;
        this.f$1 = function0;
        this.f$5 = function2;
        this.f$2 = function02;
        this.f$6 = z2;
        this.f$3 = i;
    }

    public PageContentComposable(Modifier modifier, boolean z, boolean z2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, List list, int i) {
        this.$r8$classId = 2;
        this.f$0 = modifier;
        this.f$7 = z;
        this.f$6 = z2;
        this.f$4 = function1;
        this.f$1 = function0;
        this.f$2 = function02;
        this.f$5 = list;
        this.f$3 = i;
    }

    public PageContentComposable(ExploreItemData exploreItemData, PagerState pagerState, List list, boolean z, boolean z2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i) {
        this.$r8$classId = 1;
        this.f$4 = exploreItemData;
        this.f$0 = pagerState;
        this.f$1 = list;
        this.f$7 = z;
        this.f$6 = z2;
        this.f$2 = function1;
        this.f$5 = function12;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                String str = (String) this.f$4;
                Modifier modifier = (Modifier) this.f$0;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.f$1;
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.f$5;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.f$2;
                Composer composer = (Composer) obj;
                // Or-ing in 1 sets the lowest bit, which Compose reads as a forced recomposition
                // of the replayed call; saved flags of 4 go in as 5 before updateChangedFlags
                // adjusts them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                BluetoothHeadsetComposables.HeadsetTopForNew(this.f$7, str, modifier, function0, function2, function02, this.f$6, composer, changed);
                break;
            }
            // The second argument of invoke is unused in every variant; only the Composer is
            // forwarded.
            case 1: {
                ExploreItemData data = (ExploreItemData) this.f$4;
                PagerState pagerState = (PagerState) this.f$0;
                List list = (List) this.f$1;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.f$2;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.f$5;
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                DeliveryPageKt.DeliverySetting(data, pagerState, list, this.f$7, this.f$6, function1, function12, composer, changed);
                break;
            }
            default: {
                Modifier modifier = (Modifier) this.f$0;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.f$4;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.f$1;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.f$2;
                List list = (List) this.f$5;
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                ZenteNixTypeSwitchSettingKt.cancelNotificationSwitchSettingItem(modifier, this.f$7, this.f$6, function1, function0, function02, list, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
