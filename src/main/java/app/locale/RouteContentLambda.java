/*
 * Replays a single-argument composable for a restarted Compose recompose scope. Each instance
 * holds one receiver object, the caller's change mask and caseIndex. invoke switches on caseIndex,
 * casts the receiver to the type its branch expects, and then either passes it to a top-level
 * composable or calls a composable method on it. Every branch ORs bit 0 into the stored mask, runs
 * it through updateChangedFlags, hands it on with the incoming composer and returns Unit.INSTANCE.
 * The receiver's runtime type must match the branch chosen by caseIndex, or the cast throws
 * ClassCastException during recomposition.
 */
package app.locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.belvinor.android.box.data.AggRecommendData;
import io.belvinor.android.box.data.ShareMusicData;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.setting.AboutActivity;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;
import io.belvinor.android.box.ui.weather.WeatherActivity;

import app.standby.ExploreScreenKt;
import app.standby.StandbyExploreViewModel;

import app.lifeservice.ui.PyramidWithdrawUiKt;
import app.lifeservice.ui.PyramidIncomeViewModel;

import app.bluetooth.ui.BluetoothUploadKt;

import app.bluetooth.popup.VideoUploadViewModel;

import app.lorlaZa.UploadViewModel;

import app.charging.compose.ChargingUploadScreenKt;

import app.ui.distance.FriendsPageKt;
import app.ui.distance.ShareFriendsViewModel;

import app.zentenix.ui2.NotificationListUiKt;

import app.widget.data.WidgetDataRecord;

import page.PageType;

import app.analytics.WidgetUtils;

import app.ui.material.MaterialAggregateLandingUiKt;

import app.explore.search.MaterialSearchFragment;

import app.shortcut.ShortcutToolKt;
import app.shortcut.WidgetViewModel;


import app.widget.util.WidgetUtil;

import app.sysinfo.SystemInfoComposables2;

import app.data.result.VipPageViewModel;

import app.ui.vip.PurchaseLifeVipScreenKt;

import app.garnonix.GarnoNixSettingHandler;

import app.pridero.ui.ThemeDetailKt;
import app.pridero.ui.ThemeInstallScreenKt;

import app.sharemusic.ShareMusicFlowKt;
import app.sharemusic.ShareMusicFlowViewModel;
import app.sharemusic.ShareMusicKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Recompose lambda; caseIndex selects which composable is called again with the captured receiver. */
public final class RouteContentLambda implements Function2 {
    /**
     * 0 to 21 each choose a named branch; any other value, negatives included, reaches the
     * SelectedApp default.
     */
    public final int caseIndex;
    /**
     * The one argument the replayed call needs: a data object, view model, state holder or content
     * lambda, or an object whose own composable method is invoked.
     */
    public final Object receiver;
    /**
     * Mask stored from the first composition. invoke never changes this field but passes changed |
     * 1 through updateChangedFlags, e.g. 4 becomes updateChangedFlags(5).
     */
    public final int changed;

    /**
     * Only constructor; the three values are stored as given, and nothing checks that receiver
     * suits caseIndex.
     */
    public RouteContentLambda(Object receiver, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed or cast to Integer and then dropped, so only the stored mask
     * reaches the callee.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = caseIndex;
        Unit unit = Unit.INSTANCE;
        int flags = changed;
        Object target = receiver;
        switch (index) {
            case 0: {
                LanguageOption option = (LanguageOption) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The option is AiTip's only data argument; mask and composer follow it.
                LanguageSettingScreenKt.AiTip(option, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 1: {
                AboutActivity aboutActivity = (AboutActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = AboutActivity.$stable;
                // Member call: the activity itself is the receiver, and the composable takes only
                // the composer and mask.
                aboutActivity.AboutPage(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 2: {
                StandbyExploreViewModel viewModel = (StandbyExploreViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // View-model branches, such as this one and cases 5 to 8, 12, 13, 15 and 20, pass
                // the model as the composable's sole data argument.
                ExploreScreenKt.ExploreScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 3: {
                PageType pageType = (PageType) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Calls through the WidgetUtils singleton INSTANCE rather than a static method.
                WidgetUtils.INSTANCE.TrackView(pageType, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 4: {
                BirthAnimationActivity birthAnimationActivity = (BirthAnimationActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = BirthAnimationActivity.$stable;
                // Same member-call shape as case 1, on the activity's stage4 composable.
                birthAnimationActivity.stage4(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 5: {
                PyramidIncomeViewModel viewModel = (PyramidIncomeViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                PyramidWithdrawUiKt.withdrawUi(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 6: {
                VideoUploadViewModel viewModel = (VideoUploadViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Cases 6 and 7 add a trailing 0 after the mask, which no other branch does.
                BluetoothUploadKt.showUploadDialogIfNeeded(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return unit;
            }
            case 7: {
                UploadViewModel viewModel = (UploadViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChargingUploadScreenKt.ShowUploadDialogIfNeed(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return unit;
            }
            case 8: {
                ShareFriendsViewModel viewModel = (ShareFriendsViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FriendsPageKt.friendsListScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 9: {
                WidgetDataRecord record = (WidgetDataRecord) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The record is the whole input; nothing else from the original call is kept for
                // the replay.
                NotificationListUiKt.NotificationItem(record, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 10: {
                AggRecommendData data = (AggRecommendData) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MaterialAggregateLandingUiKt.materialAggregateLandingTop(data, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 11: {
                MaterialSearchFragment materialSearchFragment = (MaterialSearchFragment) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Member call on the fragment; only the composer and mask are passed.
                materialSearchFragment.trackHotTagsView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 12: {
                WidgetViewModel viewModel = (WidgetViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Uses the imported shortcut WidgetViewModel. Case 13 names a WidgetViewModel from
                // another package, so a receiver of one type fails the other case's cast.
                ShortcutToolKt.ShortcutBottomSheet(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 13: {
                app.subsidy.WidgetViewModel viewModel = (app.subsidy.WidgetViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Fully qualified name keeps this view model apart from the imported one used in
                // case 12.
                WidgetUtil.SubsidyWidgetSettings(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 14: {
                Function3 function3 = (Function3) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The receiver here is itself a three-argument function, passed on as
                // infoWrapper's content.
                SystemInfoComposables2.infoWrapper(function3, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 15: {
                VipPageViewModel viewModel = (VipPageViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PurchaseLifeVipScreenKt.VipLimit(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 16: {
                WeatherActivity weatherActivity = (WeatherActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = WeatherActivity.$stable;
                // Member call on the activity, like cases 1 and 4.
                weatherActivity.CatWeatherSettingPage(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 17: {
                GarnoNixSettingHandler handler = (GarnoNixSettingHandler) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Member call on the handler object itself, with no data argument besides the
                // composer and mask.
                handler.setting(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 18: {
                User user = (User) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ThemeDetailKt.UploadUser(user, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 19: {
                MutableState state = (MutableState) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The receiver is a MutableState, so the replayed call works on the same state
                // object the constructor received.
                ThemeInstallScreenKt.ShowTipsDialogIfNeed(state, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 20: {
                ShareMusicFlowViewModel viewModel = (ShareMusicFlowViewModel) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Cases 20 and 21 both go to ShareMusicFlowKt, one with the flow view model and
                // one with a single item's data.
                ShareMusicFlowKt.showFlowPage(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 21: {
                ShareMusicData data = (ShareMusicData) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShareMusicFlowKt.showItem(data, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            // Handles every value outside 0 to 21; the receiver must be ApplicationData.
            default: {
                ApplicationData data = (ApplicationData) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShareMusicKt.SelectedApp(data, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
        }
    }
}
