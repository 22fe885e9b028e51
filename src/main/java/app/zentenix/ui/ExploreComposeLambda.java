/*
 * Each invoke casts the three object slots back to the types its selector expects and sets bit 0
 * of the stored changed flags. It passes the result through
 * RecomposeScopeImplKt.updateChangedFlags and calls one composable with the current composer,
 * returning Unit. The constructors differ only in which argument lands in which slot. Those taking
 * no selector fix it to 2, 3, 4 or 10, and the others take it from the caller. A selector paired
 * with slots of other types fails with a ClassCastException at invoke, and any selector outside 0
 * to 10 runs the default branch.
 */
package app.zentenix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.folder.model.ShortcutData;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bluetooth.ui.BluetoothUi;

import app.garnonix.GarnoNixSettingHandler;

import app.permission.dialog.PermissionSettingKt;

import app.permission.state.PermissionViewModel;

import app.obrenia.ui.PrepareObreNiaKt;

import app.explore.search.MaterialSearchFragment;

import app.theme.WidgetSettingHandler;

import app.ui.vip.PurchaseVipUi;

import app.ui.vip.PurchaseWidgetScreenKt;

import app.data.result.VipPageViewModel;

import app.data.result.VipViewModel;

import app.desktop.theme.ThemeInstallViewModel;

import app.compose.MBTISettingHandler;

import app.pridero.ui.ThemeInstallData;

import app.pridero.ui.ThemeInstallPagesKt;

import app.pridero.ui.ThemeInstallScreenKt;

import source.ApplicationComparator;

import app.widget8.ExploreShortcutScreenFn;

/* Restart lambdas of several composables; selector picks the composable that is called again
 * with the captured arguments and the updated changed flags. */
public final class ExploreComposeLambda implements Function2 {
    /**
     * Values 0 to 10 each pick one composable; every other value falls to the default
     * ExploreShortcutScreen call.
     */
    public final int selector;
    /**
     * Slot 1 holds the Modifier in most cases, but it holds a Function1 for selector 2, a
     * MutableState for 4 and a VipPageViewModel for 5.
     */
    public final Object $captured1;
    /**
     * Passed through as the boolean argument of whichever composable runs; its position in the
     * call differs from case to case.
     */
    public final boolean $flag;
    public final Object $captured2;
    public final Object $captured3;
    /**
     * Flags from the original call; invoke ORs in 1 before updating them, so 6 becomes 7.
     */
    public final int $changed;

    /**
     * Fixes selector 4, the background permission bottom UI, with the state in slot 1.
     */
    public ExploreComposeLambda(MutableState state, boolean flag, Function0 onClick, PermissionViewModel permissionViewModel, int changed) {
        this.selector = 4;
        this.$captured1 = state;
        this.$flag = flag;
        this.$captured2 = onClick;
        this.$captured3 = permissionViewModel;
        this.$changed = changed;
    }

    /**
     * Takes the selector from the caller; the modifier goes to slot 1, the third value to slot 3
     * and the second to slot 2, the layout that cases 0, 1, 6, 9 and default read.
     */
    public ExploreComposeLambda(Modifier modifier, Object third, Object second, boolean flag, int changed, int selector) {
        this.selector = selector;
        this.$captured1 = modifier;
        this.$captured3 = third;
        this.$captured2 = second;
        this.$flag = flag;
        this.$changed = changed;
    }

    /**
     * Same slot layout as the previous constructor with the arguments in another order: the flag
     * comes second and the callback is typed as Function.
     */
    public ExploreComposeLambda(Modifier modifier, boolean flag, Object third, Function callback, int changed, int selector) {
        this.selector = selector;
        this.$captured1 = modifier;
        this.$flag = flag;
        this.$captured3 = third;
        this.$captured2 = callback;
        this.$changed = changed;
    }

    /**
     * Slot 1 takes any first value, such as the VipPageViewModel that case 5 expects.
     */
    public ExploreComposeLambda(Object first, Object third, boolean flag, Function0 onClick, int changed, int selector) {
        this.selector = selector;
        this.$captured1 = first;
        this.$captured3 = third;
        this.$flag = flag;
        this.$captured2 = onClick;
        this.$changed = changed;
    }

    /**
     * Fixes selector 10; the text goes to slot 3, where case 10 reads it.
     */
    public ExploreComposeLambda(String text, boolean flag, Function0 onClick, Modifier modifier, int changed) {
        this.selector = 10;
        this.$captured3 = text;
        this.$flag = flag;
        this.$captured2 = onClick;
        this.$captured1 = modifier;
        this.$changed = changed;
    }

    /**
     * Fixes selector 3; the fragment sits in slot 3 because case 3 calls HotTag on it.
     */
    public ExploreComposeLambda(MaterialSearchFragment fragment, String text, Modifier modifier, boolean flag, int changed) {
        this.selector = 3;
        this.$captured3 = fragment;
        this.$captured2 = text;
        this.$captured1 = modifier;
        this.$flag = flag;
        this.$changed = changed;
    }

    /**
     * The handler goes to slot 3, matching cases 7 and 8, which call their composable on it.
     */
    public ExploreComposeLambda(WidgetSettingHandler handler, Modifier modifier, Object second, boolean flag, int changed, int selector) {
        this.selector = selector;
        this.$captured3 = handler;
        this.$captured1 = modifier;
        this.$captured2 = second;
        this.$flag = flag;
        this.$changed = changed;
    }

    /**
     * Fixes selector 2; the callback and the two actions fill slots 1, 2 and 3 for
     * UploadAudioDialog.
     */
    public ExploreComposeLambda(boolean flag, Function1 callback, Function0 action, Function0 otherAction, int changed) {
        this.selector = 2;
        this.$flag = flag;
        this.$captured1 = callback;
        this.$captured2 = action;
        this.$captured3 = otherAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        switch (this.selector) {
            case 0: {
                Modifier modifier = (Modifier) this.$captured1;
                ExploreItemData data = (ExploreItemData) this.$captured3;
                Function0 onClick = (Function0) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // With a stored $changed of 6, the value given to updateChangedFlags is 7; with 7
                // it stays 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ExploreCardUi.exploreCard(modifier, data, this.$flag, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.$captured1;
                Function1 callback = (Function1) this.$captured3;
                Function0 onClick = (Function0) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The flag goes second here, ahead of the callback, unlike case 0, where it
                // follows the data.
                PrepareObreNiaKt.requestPermissionStageBottom(modifier, this.$flag, callback, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = (Function1) this.$captured1;
                Function0 action = (Function0) this.$captured2;
                Function0 otherAction = (Function0) this.$captured3;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The flag leads the argument list in this call.
                BluetoothUi.UploadAudioDialog(this.$flag, callback, action, otherAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                MaterialSearchFragment fragment = (MaterialSearchFragment) this.$captured3;
                String it = (String) this.$captured2;
                Modifier modifier = (Modifier) this.$captured1;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // HotTag is MaterialSearchFragment's composable: its own arguments first, then the
                // composer and the flags.
                fragment.HotTag(it, modifier, this.$flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                MutableState mutableState = (MutableState) this.$captured1;
                Function0 onClick = (Function0) this.$captured2;
                PermissionViewModel permissionViewModel = (PermissionViewModel) this.$captured3;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Only this call adds a trailing 0 after the flags, matching the
                // backgroundBottomUI signature.
                PermissionSettingKt.backgroundBottomUI(mutableState, this.$flag, onClick, permissionViewModel, composer, flags, 0);
                return Unit.INSTANCE;
            }
            case 5: {
                VipPageViewModel vipPageViewModel = (VipPageViewModel) this.$captured1;
                VipViewModel vipViewModel = (VipViewModel) this.$captured3;
                Function0 onClick = (Function0) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The page view model comes from slot 1 and the other view model from slot 3.
                PurchaseVipUi.purchaseVipScreen(vipPageViewModel, vipViewModel, this.$flag, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) this.$captured1;
                String it = (String) this.$captured3;
                Function2 content = (Function2) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The text is read from slot 3 and the content lambda from slot 2, and both are
                // passed after the flag.
                PurchaseWidgetScreenKt.purchaseOption(modifier, this.$flag, it, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                GarnoNixSettingHandler handler = (GarnoNixSettingHandler) this.$captured3;
                Modifier modifier = (Modifier) this.$captured1;
                ShortcutData data = (ShortcutData) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The shortcut data is read from slot 2 here, while the default branch reads its
                // shortcut data from slot 3.
                handler.renderCircleIcon(modifier, data, this.$flag, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                MBTISettingHandler handler = (MBTISettingHandler) this.$captured3;
                Modifier modifier = (Modifier) this.$captured1;
                String it = (String) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                // Like case 3, MBTICharacter takes its own arguments first, then the composer and the flags.
                handler.MBTICharacter(modifier, it, this.$flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier = (Modifier) this.$captured1;
                ThemeInstallData themeInstallData = (ThemeInstallData) this.$captured3;
                ThemeInstallViewModel themeInstallViewModel = (ThemeInstallViewModel) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Slot 3 supplies the install data and slot 2 the view model; storing them the
                // other way round would fail these casts.
                ThemeInstallPagesKt.ThemeInstallPageForStep2(modifier, themeInstallData, themeInstallViewModel, this.$flag, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                String it = (String) this.$captured3;
                Function0 onClick = (Function0) this.$captured2;
                Modifier modifier = (Modifier) this.$captured1;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // The text comes first and the modifier last, the reverse of most other calls
                // here.
                ThemeInstallScreenKt.ThemeInstallTabRowItem(it, this.$flag, onClick, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Modifier modifier = (Modifier) this.$captured1;
                ShortcutData shortcutData = (ShortcutData) this.$captured3;
                ApplicationComparator applicationComparator = (ApplicationComparator) this.$captured2;
                Composer composer = (Composer) $composer;
                ((Number) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Reached by 11 or any other value not listed above, so a mismatched selector ends
                // up here.
                ExploreShortcutScreenFn.ExploreShortcutScreen(modifier, shortcutData, applicationComparator, this.$flag, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
