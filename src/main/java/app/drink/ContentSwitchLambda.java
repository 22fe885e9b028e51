/*
 * Runs one of 26 composable calls, chosen by an integer kind, so a single Function2 class can act
 * as the restart block for many different composables. Each instance captures two arguments and
 * the caller's changed mask. When the Compose runtime calls invoke with a Composer and an Integer,
 * the matching composable is called again with the captured arguments and a recomputed mask. Kinds
 * 0 through 24 each pick a fixed target, and any other value falls into the default branch.
 */
package app.drink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import io.belvinor.android.box.data.MaterialItem;
import io.belvinor.android.box.pyramid.PyramidGoodsRequest;
import io.belvinor.android.box.setting.AboutActivity;

import java.util.List;

import app.zentenix.ui.AdUnlockKt;
import app.zentenix.ui.Loading;
import app.zentenix.ui.UiState;
import app.obrenia.ui.ObreNiaPageKt;
import app.obrenia.ui.SummaryResult;
import app.ui.base.ComposeUtilsKt;
import app.charging.compose.ChargingUploadScreen;

import app.renlevel.setting.RenleVelSettingPageKt;
import app.renlevel.setting.WidgetBottleViewModel;
import app.zentenix.ui2.ZenteNixSettingKt;
import app.zentenix.ui2.ZenteNixTypeSwitchSettingKt;
import app.data.result.ExploreItemViewModel;
import app.bluetooth.ui.NewBeeGuideKt;
import app.bluetooth.ui.NewBeeGuideUiState;
import app.home.AgreementNextButtonKt;
import lifecycle.LifecycleKt;
import app.ui.material.MaterialKt;
import app.compose.MBTISettingHandler;
import app.util7.AppHelper;
import app.permission.dialog.PermissionSettingKt;
import app.bluetooth.popup.ZenteNixViewModel;
import app.lifeservice.ui.DetailScreen;
import app.lifeservice.ui.PyramidIncomeViewModel;
import app.lifeservice.ui.PyramidJumpActivityKt;
import app.lifeservice.ui.PyramidWithdrawUiKt;
import com.google.accompanist.pager.PagerState;
import app.explore.search.MaterialSearchFragment;
import app.sharemusic.ShareMusicPersonalContentData;
import app.sharemusic.ShareMusicPersonalKt;
import app.sign.ui.SignSettingKt;
import app.widget.store.WidgetViewModel;
import theme.ThemeColors;
import theme.ThemeColorsKey;
import app.lorlaZa.UploadViewModel;
import app.viewmodel.collect.ExploreWidgetViewModel;
import app.pridero.ui.ThemeInstallScreenKt;
import app.track.WidgetInfoProvider;

/**
 * Implements Function2 over (Composer, Integer), so instances fit where Compose expects a
 * restartable content block.
 */
public final class ContentSwitchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values outside 0..24, including negatives, run the default
     * branch.
     */
    public final int kind;
    /**
     * Most branches pass first and second as the target's first two parameters. Kinds 2, 18 and 23
     * instead use first as the receiver the method is called on. Each branch casts both to fixed
     * types, so a kind paired with the wrong arguments fails with ClassCastException only when
     * invoke runs.
     */
    public final Object first;
    public final Object second;
    /**
     * The caller's changed mask, stored unmodified. invoke adds the low bit on every call instead
     * of storing it here.
     */
    public final int changed;

    /**
     * The kind is the last constructor argument, although it is stored first. For example, new
     * ContentSwitchLambda(vm, list, 5, 0) runs kind 0 with changed 5.
     */
    public ContentSwitchLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer for the rerun and obj2 is the Integer mask the runtime supplies.
        // Each branch casts obj2 only to check its type and then ignores it, using the captured
        // changed value instead. Every branch returns Unit.
        switch (this.kind) {
            case 0:
                ExploreWidgetViewModel viewModel = (ExploreWidgetViewModel) this.first;
                List list = (List) this.second;
                int i = this.changed;
                // Bit 0 of a Compose changed mask is the force flag, so OR-ing in 1 marks this
                // rerun as forced. updateChangedFlags then adjusts the remaining parameter-state
                // bits before they are passed on. For example, a captured changed of 6 becomes 7
                // before that adjustment.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ((Integer) obj2).intValue();
                DrinkSetting.DrinkSettingPage(viewModel, list, (Composer) obj, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                MutableState mutableState = (MutableState) this.first;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.second;
                int i2 = this.changed;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ((Integer) obj2).intValue();
                // The MutableState object itself is passed, so the button reads whatever value it
                // holds at rerun time, not a value taken at capture.
                AgreementNextButtonKt.AgreementNextButton(mutableState, function0, (Composer) obj, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                AboutActivity aboutActivity = (AboutActivity) this.first;
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.second;
                int i3 = this.changed;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                ((Integer) obj2).intValue();
                int i4 = AboutActivity.$stable;
                // Kind 2 treats first as the receiver, so only one explicit argument reaches
                // versionItem besides the composer and mask.
                aboutActivity.versionItem(function02, (Composer) obj, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                // Kinds 3, 4, 5, 8, 10, 11, 17, 21 and the default all expect a Modifier in first.
                // The cast throws if a caller places the modifier in second instead.
                AdUnlockKt.LeftPanel((Modifier) this.first, (UiState) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                AdUnlockKt.AwardLoading((Modifier) this.first, (Loading) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                ObreNiaPageKt.ObreNiaPage((Modifier) this.first, (SummaryResult) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                // Kinds 6, 8, 12 and 20 capture a Function2 content block in second and hand it on
                // without invoking it here, leaving the target to decide when it runs.
                ComposeUtilsKt.BoxCompose((WidgetInfoProvider) this.first, (kotlin.jvm.functions.Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                PyramidJumpActivityKt.pyramidJumpScreen((PyramidGoodsRequest) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                DetailScreen.Content((Modifier) this.first, (kotlin.jvm.functions.Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                PyramidWithdrawUiKt.withdrawFailedUi((PyramidIncomeViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                NewBeeGuideKt.NewBeeGuide((Modifier) this.first, (NewBeeGuideUiState) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                ((Integer) obj2).getClass();
                // Kinds 11, 16, 21 and 23 pass a trailing 0 as the default mask. That means none
                // of the target's optional parameters is replaced by its default value.
                app.charging.compose.ChargingUploadScreenKt.ChargingTitleInput((Modifier) this.first, (UploadViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return kotlin.Unit.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                LifecycleKt.LifecycleEffect((LifecycleOwner) this.first, (kotlin.jvm.functions.Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                // Kinds 13 and 14 both require second to be app.widget.store.WidgetViewModel. In
                // kind 13, first is a different class with the same simple name, from
                // app.mood.compose.
                AppHelper.DailyMoodSetting((app.mood.compose.WidgetViewModel) this.first, (WidgetViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                RenleVelSettingPageKt.RenleVelSettingPage((WidgetBottleViewModel) this.first, (WidgetViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 15:
                ((Integer) obj2).getClass();
                // Kind 15 casts first to String, so a null title passes the cast and reaches
                // settingButton unchanged.
                ZenteNixSettingKt.settingButton((String) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 16:
                ((Integer) obj2).getClass();
                ZenteNixTypeSwitchSettingKt.zenteNixTypeSwitchSetting((ZenteNixViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return kotlin.Unit.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                MaterialKt.widgetItem((Modifier) this.first, (MaterialItem) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 18:
                MaterialSearchFragment materialSearchFragment = (MaterialSearchFragment) this.first;
                List list2 = (List) this.second;
                int i5 = this.changed;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i5 | 1);
                ((Integer) obj2).intValue();
                // Kind 18 uses first as the receiver and passes only the list as an explicit
                // argument.
                materialSearchFragment.HotFlow(list2, (Composer) obj, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 19:
                app.widget3.ExploreWidgetViewModel viewModel2 = (app.widget3.ExploreWidgetViewModel) this.first;
                List list3 = (List) this.second;
                int i6 = this.changed;
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i6 | 1);
                ((Integer) obj2).intValue();
                // Kinds 0 and 19 look alike, but they cast first to two different
                // ExploreWidgetViewModel classes, from app.viewmodel.collect and app.widget3.
                // Swapping the kind therefore throws on the cast.
                SignSettingKt.SignSettingPage(viewModel2, list3, (Composer) obj, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 20:
                ThemeColors themeColors = (ThemeColors) this.first;
                kotlin.jvm.functions.Function2 composeFunction2 = (kotlin.jvm.functions.Function2) this.second;
                int i7 = this.changed;
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i7 | 1);
                ((Integer) obj2).getClass();
                ThemeColorsKey.ProvideColors(themeColors, composeFunction2, (Composer) obj, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 21:
                Modifier modifier = (Modifier) this.first;
                Boolean bool = (Boolean) this.second;
                int i8 = this.changed;
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(i8 | 1);
                ((Integer) obj2).getClass();
                // Kind 21 casts second to Boolean, so a null flag is passed through as-is.
                PermissionSettingKt.boxPermissionSettingCustomHorizontalItemEndImage(modifier, bool, (Composer) obj, iUpdateChangedFlags7, 0);
                return kotlin.Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                app.ui.vip.PurchaseWidgetScreenKt.purchaseWidgetScreen((ExploreItemViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 23:
                MBTISettingHandler mBTISettingHandler = (MBTISettingHandler) this.first;
                Modifier modifier2 = (Modifier) this.second;
                int i9 = this.changed;
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(i9 | 1);
                ((Integer) obj2).getClass();
                // Kind 23 reverses the usual layout: first is the receiver and second is the
                // Modifier.
                mBTISettingHandler.MBTITest(modifier2, (Composer) obj, iUpdateChangedFlags8, 0);
                return kotlin.Unit.INSTANCE;
            case 24:
                PagerState pagerState2 = (PagerState) this.first;
                List list4 = (List) this.second;
                int i10 = this.changed;
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(i10 | 1);
                ((Integer) obj2).intValue();
                // Kind 24 casts first to the accompanist PagerState, not the foundation PagerState
                // used by CurrentPageProvider in this package.
                ThemeInstallScreenKt.ThemeInstallTabRow(pagerState2, list4, (Composer) obj, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Handles kind 25 and every other value not listed above.
                ShareMusicPersonalKt.shareMusicPersonalItem((Modifier) this.first, (ShareMusicPersonalContentData) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
