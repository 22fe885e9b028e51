/*
 * Rebuilds a call to one of twenty-one composable functions. Each instance captures four arguments
 * and a change-flag word when it is built. When invoked with a Composer and an Integer, it casts
 * the captured objects back to the chosen target's parameter types and calls the target picked by
 * caseIndex. The constructors differ only in which parameter lands in which arg field, so one
 * field plays different roles from case to case. A caller must pair a constructor with a caseIndex
 * whose casts match, or invoke throws ClassCastException.
 */
package app.zentenix.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import io.belvinor.android.box.data.DesktopThemeDetailData;
import io.belvinor.android.box.data.MaterialData;
import io.belvinor.android.box.data.MaterialItem;
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;
import io.belvinor.android.box.ui.folder.model.ShortcutData;

import java.util.List;

import app.obrenia.ui.PermissionState;
import app.obrenia.ui.PrepareObreNiaKt;
import app.bluetooth.popup.CarSettingViewModel;
import app.bluetooth.ui.BluetoothAdvancedSettingKt;
import app.bluetooth.ui.NewBeeGuideKt;
import app.charging.compose.LorlaZaScreenKt;
import app.lorlaZa.LorlaZaViewModel;
import app.garnonix.GarnoNixSettingHandler;
import app.desktop.theme.ThemeInstallViewModel;
import app.desktop.theme.ThemeViewModel;
import app.explore.search.MaterialSearchFragment;
import app.explore.search2.ExploreSearchKt;
import app.explore.state.SearchUiState;
import app.links.StoreChannel;
import app.purchase.product.PurchaseProduct;
import app.purchase.product.VipPeriod;
import app.track.WidgetInfoProvider;
import app.theme.preview.ThemePreviewSetupLambda;
import app.ui.components.BgSelectorUiState;
import app.ui.components.FgSelectorUiState;
import app.ui.components.PagerPreviewKt;
import app.ui.components.SelectorsKt;
import app.ui.components.Variant;
import app.ui.components.ViewState;
import app.ui.distance.DistanceSettingKt;
import app.ui.distance.FriendsDistanceViewModel;
import app.ui.material.MaterialKt;
import app.data.result.UiState;
import app.ui.plan.PayWallSheetKt;
import app.ui.vip.PurchaseVipUi;
import app.wallpaper.detail.WallpaperDetailViewModel;
import app.wallpaper2.WallpaperDetailKt;
import app.pridero.ui.ThemeDetailKt;
import app.pridero.ui.ThemeInstallIconItem;
import app.pridero.ui.ThemeInstallScreenKt;
import app.pridero.ui.ThemeReplaceIconScreenKt;
import app.widget8.ShortcutActionKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Lazy;
import kotlin.Unit;

// Recompose callback shared by several composables: caseIndex selects which one
// is invoked again with the captured arguments and the updated change flags.
public final class DispatchingComposable implements Function2 {
    /**
     * Chooses the target in invoke. The values 0 to 19 each name one composable, and any other
     * value, including a negative one, falls to the default branch. The last two constructors fix
     * it at 6 and 4.
     */
    public final int caseIndex;
    /**
     * The four arg slots are typed Object so one class can carry any case's arguments, and their
     * meaning depends on caseIndex. For example, arg0 is a List in case 0 but a LorlaZaViewModel
     * in case 5.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Flags captured when the callback is built. All fields are final, so every invoke starts from
     * this same value and ORs bit 0 into it before converting it.
     */
    public final int changed;

    /**
     * Stores each parameter in the field of the same number. The Modifier and Function0 types only
     * narrow what may go into slots 1 and 3.
     */
    public DispatchingComposable(Object arg0, Modifier arg1, Object arg2, Function0 arg3, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Stores its first parameter in arg1 and its second in arg0. Java picks the most specific
     * applicable constructor, so a call whose second argument is a Modifier and fourth a Function0
     * goes to the first constructor instead, and its first two values land in the opposite fields.
     */
    public DispatchingComposable(Object arg1, Object arg0, Object arg2, Object arg3, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Swaps the first two slots like the previous constructor. It also puts its third parameter, a
     * Function1, into arg3 and its fourth, a Lazy, into arg2.
     */
    public DispatchingComposable(Object arg1, Object arg0, Function1 arg3, Lazy arg2, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changed = changed;
    }

    /**
     * Stores parameters a, b, c, d in arg1, arg3, arg0, arg2. This is the order that cases 1, 15
     * and 17 read them back, so those targets receive a, b, c, d unchanged.
     */
    public DispatchingComposable(Object arg1, Function1 arg3, Function0 arg0, Function1 arg2, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.changed = changed;
    }

    /**
     * Fixed to case 6. showPagerWithIndicator reads arg1, arg2, arg0, arg3, which is exactly the
     * String, PagerState, List and Function3 in the order given here.
     */
    public DispatchingComposable(String arg1, PagerState arg2, List arg0, Function3 arg3, int changed) {
        this.caseIndex = 6;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Fixed to case 4. NextStep reads arg0, arg2, arg1, arg3, this constructor's own parameter
     * order, so the String, Function0, Modifier and Painter reach it as passed.
     */
    public DispatchingComposable(String arg0, Function0 arg2, Modifier arg1, Painter arg3, int changed) {
        this.caseIndex = 4;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Expects the Composer as x and an Integer as y. y is unboxed and then ignored, but a null or
     * non-Integer y still throws at that step. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object x, Object y) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) x;
                ((Integer) y).intValue();
                // Sets bit 0 of the captured flags, the bit Compose uses to force the restarted
                // call to recompose, and then lets updateChangedFlags convert the word for the new
                // call. For example, changed = 6 becomes 7 before conversion.
                int j = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Casts follow the target's parameter order, here arg1, arg0, arg2, arg3. A slot
                // holding another type throws ClassCastException before the target runs.
                ExploreCardUi.exploreCardGallery(
                        (Modifier) this.arg1, (List) this.arg0, (LazyListState) this.arg2,
                        (Function1) this.arg3, composer, j);
                break;

            case 1:
                Composer composer2 = (Composer) x;
                ((Integer) y).intValue();
                int changed2 = changed | 1;
                int j2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                // Reads arg1, arg3, arg0, arg2, the same order the fourth constructor uses to
                // store its parameters.
                PrepareObreNiaKt.prepareObreNia(
                        (PermissionState) this.arg1,
                        (Function1) this.arg3,
                        (Function0) this.arg0,
                        (Function1) this.arg2,
                        composer2, j2);
                break;

            case 2:
                Composer composer3 = (Composer) x;
                ((Integer) y).intValue();
                // arg1 is the receiver here. The captured VelroZaPreviewActivity's
                // showContentDetail gets the BoxScope, MaterialData and String from arg0, arg2 and
                // arg3.
                int j3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((VelroZaPreviewActivity) this.arg1).showContentDetail(
                        (BoxScope) this.arg0, (MaterialData) this.arg2, (String) this.arg3, composer3, j3);
                break;

            case 3:
                Composer composer4 = (Composer) x;
                ((Integer) y).intValue();
                int j4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Reads arg1, arg0, arg3, arg2. The view model comes from arg1, and of the two
                // Function1 callbacks, arg3 is passed before arg2.
                BluetoothAdvancedSettingKt.BluetoothAdvancedSetting(
                        (CarSettingViewModel) this.arg1,
                        (Function0) this.arg0,
                        (Function1) this.arg3,
                        (Function1) this.arg2,
                        composer4, j4);
                break;

            case 4:
                Composer composer5 = (Composer) x;
                ((Integer) y).intValue();
                int j5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewBeeGuideKt.NextStep(
                        (String) this.arg0, (Function0) this.arg2,
                        (Modifier) this.arg1, (Painter) this.arg3, composer5, j5);
                break;

            case 5:
                Composer composer6 = (Composer) x;
                ((Integer) y).intValue();
                int j6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The Modifier is kept in arg1 but passed first, with the view model from arg0
                // next. Then comes the Function1 in arg3 ahead of the Function0 in arg2.
                LorlaZaScreenKt.LorlaZaRoute(
                        (Modifier) this.arg1, (LorlaZaViewModel) this.arg0,
                        (Function1) this.arg3,
                        (Function0) this.arg2,
                        composer6, j6);
                break;

            case 6:
                Composer composer7 = (Composer) x;
                ((Integer) y).intValue();
                int j7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PagerPreviewKt.showPagerWithIndicator(
                        (String) this.arg1, (PagerState) this.arg2, (List) this.arg0,
                        (Function3) this.arg3,
                        composer7, j7);
                break;

            case 7:
                Composer composer8 = (Composer) x;
                ((Integer) y).intValue();
                int j8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 7 and 8 share one slot layout: arg1 Modifier, arg0 state, arg2 style value
                // and arg3 Function2 callback.
                SelectorsKt.backgroundSelector(
                        (Modifier) this.arg1, (BgSelectorUiState) this.arg0, (Variant) this.arg2,
                        (Function2) this.arg3, composer8, j8);
                break;

            case 8:
                Composer composer9 = (Composer) x;
                ((Integer) y).intValue();
                int j9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SelectorsKt.foregroundSelector(
                        (Modifier) this.arg1, (FgSelectorUiState) this.arg0, (ViewState) this.arg2,
                        (Function2) this.arg3, composer9, j9);
                break;

            case 9:
                Composer composer10 = (Composer) x;
                ((Integer) y).intValue();
                int j10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // arg2 and arg3 both hold Function0 callbacks. Swapping them when building the
                // instance would still pass every cast, but it would reorder the two actions.
                DistanceSettingKt.DistanceSettingPage(
                        (FriendsDistanceViewModel) this.arg1, (List) this.arg0,
                        (Function0) this.arg2,
                        (Function0) this.arg3,
                        composer10, j10);
                break;

            case 10:
                Composer composer11 = (Composer) x;
                ((Integer) y).intValue();
                int j11 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Passes the fields in their own order, arg0 to arg3: the WidgetInfoProvider,
                // Modifier, MaterialItem and Function0.
                MaterialKt.renderItem(
                        (WidgetInfoProvider) this.arg0, (Modifier) this.arg1, (MaterialItem) this.arg2,
                        (Function0) this.arg3,
                        composer11, j11);
                break;

            case 11:
                Composer composer12 = (Composer) x;
                ((Integer) y).intValue();
                // The captured MaterialSearchFragment in arg1 is the receiver. Its
                // MaterialSearchHistory gets the List, Function0 and Function1 from arg0, arg2 and
                // arg3.
                int j12 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((MaterialSearchFragment) this.arg1).MaterialSearchHistory(
                        (List) this.arg0, (Function0) this.arg2,
                        (Function1) this.arg3, composer12, j12);
                break;

            case 12:
                Composer composer13 = (Composer) x;
                ((Integer) y).intValue();
                int j13 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PurchaseVipUi.paymentAgreement(
                        (Modifier) this.arg1, (PurchaseProduct) this.arg0, (VipPeriod) this.arg2,
                        (StoreChannel) this.arg3, composer13, j13);
                break;

            case 13:
                Composer composer14 = (Composer) x;
                ((Integer) y).intValue();
                int j14 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // ProductWall takes one more int after the flags. The 0 passed there sets no
                // default-parameter bits, so all four captured values are used as given.
                PayWallSheetKt.ProductWall(
                        (Modifier) this.arg1, (UiState) this.arg0,
                        (Function0) this.arg2,
                        (Function3) this.arg3,
                        composer14, j14, 0);
                break;

            case 14:
                Composer composer15 = (Composer) x;
                ((Integer) y).intValue();
                int j15 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Uses the same slot order as cases 3 and 18: arg1 view model, arg0 data, then
                // arg3 before arg2.
                WallpaperDetailKt.WallpaperDetail(
                        (WallpaperDetailViewModel) this.arg1, (MaterialData) this.arg0,
                        (Function1) this.arg3,
                        (Function1) this.arg2,
                        composer15, j15);
                break;

            case 15:
                Composer composer16 = (Composer) x;
                ((Integer) y).intValue();
                int j16 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExploreSearchKt.searchScreen(
                        (SearchUiState) this.arg1,
                        (Function1) this.arg3,
                        (Function0) this.arg0,
                        (Function1) this.arg2,
                        composer16, j16);
                break;

            case 16:
                Composer composer17 = (Composer) x;
                ((Integer) y).intValue();
                // arg0 is the receiver here. renderFolderNameEditor also takes a trailing 0 after
                // the flags, as ProductWall does in case 13.
                int j17 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((GarnoNixSettingHandler) this.arg0).renderFolderNameEditor(
                        (Modifier) this.arg1, (String) this.arg2,
                        (Function0) this.arg3, composer17, j17, 0);
                break;

            case 17:
                Composer composer18 = (Composer) x;
                ((Integer) y).intValue();
                int j18 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // arg2 must hold a ThemePreviewSetupLambda rather than a plain function object, or
                // this cast throws.
                ThemeDetailKt.ThemeDetail(
                        (ThemeViewModel) this.arg1,
                        (Function1) this.arg3,
                        (Function0) this.arg0,
                        (ThemePreviewSetupLambda) this.arg2,
                        composer18, j18);
                break;

            case 18:
                Composer composer19 = (Composer) x;
                ((Integer) y).intValue();
                int j19 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ThemeInstallScreenKt.ThemeInstallScreen(
                        (ThemeInstallViewModel) this.arg1,
                        (DesktopThemeDetailData) this.arg0,
                        (Function1) this.arg3,
                        (Function1) this.arg2,
                        composer19, j19);
                break;

            case 19:
                Composer composer20 = (Composer) x;
                ((Integer) y).intValue();
                int j20 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both state slots are cast to the raw MutableState type, so the cast does not
                // check what value type each holds. arg2 is passed before arg3.
                ThemeReplaceIconScreenKt.ReplaceIconItem(
                        (ThemeInstallIconItem) this.arg1,
                        (SoftwareKeyboardController) this.arg0,
                        (MutableState) this.arg2,
                        (MutableState) this.arg3,
                        composer20, j20);
                break;

            // Any index outside 0 to 19, including 20 and negative values, lands here and renders
            // ShortcutActionSelector.
            default:
                Composer composer21 = (Composer) x;
                ((Integer) y).intValue();
                int j21 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShortcutActionKt.ShortcutActionSelector(
                        (Modifier) this.arg1, (ShortcutData) this.arg0,
                        (Function0) this.arg2,
                        (Function0) this.arg3,
                        composer21, j21);
                break;
        }
        return unitValue;
    }
}
