/*
 * Captures every argument of one of two widget-setting composables so Compose can run that call
 * again when its scope is invalidated. Each constructor fixes mode and spreads its parameters over
 * shared, loosely typed fields. invoke casts them back to the types that mode needs and forwards
 * updated change flags.
 */
package app.ui.distance;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import app.analytics.WidgetUtils;
import app.widget.store.WidgetViewModel;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.User;

import java.util.List;

/**
 * Restart lambda that reruns one composable with its captured arguments: mode 0 calls
 * DistanceWidgetSetting, mode 1 calls FishWorkWidgetSetting.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final ViewModel viewModel;
    /**
     * Holds the User in mode 0 and the title String in mode 1.
     */
    public final Object subject;
    public final PagerState pagerState;
    /**
     * secondValue and thirdValue hold the two Function0 actions in mode 0 and the second and third
     * strings in mode 1; invoke casts them back by mode.
     */
    public final Object secondValue;
    public final Object thirdValue;
    public final List items;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final ExploreItemData exploreItem;
    public final kotlin.jvm.functions.Function1 firstCallback;
    public final kotlin.jvm.functions.Function1 secondCallback;
    /**
     * changed and changedHigh are the two change-flag words from the original call; the
     * composables take more parameters than one int of flags can describe.
     */
    public final int changed;
    public final int changedHigh;

    /**
     * Mode 0 constructor; firstAction and secondAction go into secondValue and thirdValue because
     * no Function0 field exists.
     */
    public ScreenContentLambda(FriendsDistanceViewModel distanceViewModel, ExploreItemData exploreItemData, User user, boolean firstFlag, PagerState pagerState, List list, boolean secondFlag, boolean thirdFlag, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed, int changedHigh) {
        this.mode = 0;
        this.viewModel = distanceViewModel;
        this.exploreItem = exploreItemData;
        this.subject = user;
        this.firstFlag = firstFlag;
        this.pagerState = pagerState;
        this.items = list;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondValue = firstAction;
        this.thirdValue = secondAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    /**
     * Mode 1 constructor; the title, second and third strings fill subject, secondValue and
     * thirdValue.
     */
    public ScreenContentLambda(WidgetViewModel widgetViewModel, String title, PagerState pagerState, String secondText, String thirdText, List list, boolean firstFlag, boolean secondFlag, boolean thirdFlag, ExploreItemData exploreItemData, kotlin.jvm.functions.Function1 firstCallback, kotlin.jvm.functions.Function1 secondCallback, int changed, int changedHigh) {
        this.mode = 1;
        this.viewModel = widgetViewModel;
        this.subject = title;
        this.pagerState = pagerState;
        this.secondValue = secondText;
        this.thirdValue = thirdText;
        this.items = list;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.exploreItem = exploreItemData;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 into changed sets the low bit that Compose uses on restart to force the
                // call to run rather than skip; both words then pass through updateChangedFlags
                // before the call.
                DistanceSettingKt.DistanceWidgetSetting((FriendsDistanceViewModel) this.viewModel, this.exploreItem, (User) this.subject, this.firstFlag, this.pagerState, this.items, this.secondFlag, this.thirdFlag, this.firstCallback, this.secondCallback, (kotlin.jvm.functions.Function0) this.secondValue, (kotlin.jvm.functions.Function0) this.thirdValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Mode 1 reads the same fields but in FishWorkWidgetSetting's parameter order,
                // where exploreItem and the callbacks come after the flags.
                WidgetUtils.INSTANCE.FishWorkWidgetSetting((WidgetViewModel) this.viewModel, (String) this.subject, this.pagerState, (String) this.secondValue, (String) this.thirdValue, this.items, this.firstFlag, this.secondFlag, this.thirdFlag, this.exploreItem, this.firstCallback, this.secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
