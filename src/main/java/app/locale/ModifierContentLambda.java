/*
 * Replays one of eleven composables for a restarted Compose recompose scope, holding three object
 * arguments and two ints. invoke switches on caseIndex, casts first, second and third to that
 * branch's parameter types and calls the target with the incoming composer. The two ints swap
 * roles by branch. In cases 0, 1, 3, 5, 7, 9 and the default, flags is the change mask and number
 * is an ordinary argument, while in cases 2, 4, 6 and 8 number is the mask and flags travels
 * unchanged as the last argument. Each branch ORs bit 0 into its mask before updateChangedFlags
 * and returns Unit.INSTANCE.
 */
package app.locale;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

import java.util.List;

import app.zentenix.ui.ExploreCategoryKt;

import app.bluetooth.ui.BluetoothHeadsetComposables;

import app.ui.components.SelectorsKt;

import app.widget.store.WidgetViewModel;

import app.permission.NetworkDataKt;

import app.purchase.PurchaseError;

import app.ui.plan.PayWallSheetKt;

import app.wallpaper2.WallpaperDetailKt;

import app.guide.AssetVideoState;
import app.guide.AssetVideoViewKt;

import app.sharemusic.ShareMusicFlowKt;

import app.widget8.RadiusSelectorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recompose lambda with three captured objects and two ints; caseIndex selects the composable. */
public final class ModifierContentLambda implements Function2 {
    /**
     * Selects the target: 0 to 9 each name one composable, and any other value reaches
     * RadiusSelector.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Either a plain int argument or the change mask, depending on caseIndex; each branch decides
     * which.
     */
    public final int number;
    public final Object third;
    /**
     * Change mask in most branches; in cases 2, 4, 6 and 8 it is handed on untouched as the final
     * argument.
     */
    public final int flags;

    /**
     * Constructor with an unusual argument order (number, first, flags, second, caseIndex, third);
     * callers must line up each slot with the casts of the branch they pick.
     */
    public ModifierContentLambda(int number, Object first, int flags, Object second, int caseIndex, Object third) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Only the stored fields drive the call, and the second argument is cast to Integer and
     * dropped. Fields are copied into locals up front, and each branch returns once its composable
     * returns, so no case falls through to the next.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = caseIndex;
        int intArg = number;
        int flagsArg = flags;
        Unit unit = Unit.INSTANCE;
        Object thirdArg = third;
        Object secondArg = second;
        Object firstArg = first;
        switch (index) {
            case 0: {
                Modifier modifier = (Modifier) firstArg;
                List list = (List) secondArg;
                Function2 content = (Function2) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here flags is the mask and gets the forced bit, while number reaches
                // LanguageSelector unchanged, placed just before the composer.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                LanguageSettingScreenKt.LanguageSelector(list, modifier, content, number, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) firstArg;
                List list = (List) secondArg;
                Function1 onSelect = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                // number is passed third, between the list and the onSelect callback.
                ExploreCategoryKt.ExploreCategoryTab(modifier, list, number, onSelect, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                BirthAnimationActivity birthAnimationActivity = (BirthAnimationActivity) secondArg;
                Modifier modifier = (Modifier) firstArg;
                String text = (String) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int stable = BirthAnimationActivity.$stable;
                // In this branch the roles flip: number carries the mask and gets the forced bit,
                // while flags is passed unchanged in last position.
                birthAnimationActivity.birthText(modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(intArg | 1), flags);
                return unit;
            }
            case 3: {
                String str = (String) firstArg;
                String str2 = (String) secondArg;
                Function0 onClick = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                // Both dialog strings come from first and second; number sits between them and the
                // click handler.
                BluetoothHeadsetComposables.EnhancedModeDialog(str, str2, number, onClick, composer, updateChangedFlags);
                return unit;
            }
            case 4: {
                Modifier modifier = (Modifier) firstArg;
                WidgetViewModel viewModel = (WidgetViewModel) thirdArg;
                List list = (List) secondArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same layout as case 2: number is the mask and flags goes last. The list is read
                // from second and the view model from third, matching the case-4 constructor.
                SelectorsKt.WidgetBackgroundSelector(modifier, viewModel, list, composer, RecomposeScopeImplKt.updateChangedFlags(intArg | 1),
                        flags);
                return unit;
            }
            case 5: {
                Modifier modifier = (Modifier) firstArg;
                String str = (String) secondArg;
                AnnotatedString annotatedString = (AnnotatedString) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                // The trailing 0 is a constant final argument; number lands between the string and
                // the annotated text.
                NetworkDataKt.NetworkDataItem(modifier, str, number, annotatedString, composer, updateChangedFlags, 0);
                return unit;
            }
            case 6: {
                Modifier modifier = (Modifier) firstArg;
                PurchaseError error = (PurchaseError) secondArg;
                Function0 onClick = (Function0) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // number supplies the mask, e.g. number 0 becomes updateChangedFlags(1), and flags
                // is passed through as the last value.
                PayWallSheetKt.PayWallError(modifier, error, onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(intArg | 1), flags);
                return unit;
            }
            case 7: {
                Modifier modifier = (Modifier) firstArg;
                String str = (String) secondArg;
                Modifier modifier2 = (Modifier) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                // number comes before the label here, so ActionButton receives modifier, number,
                // str and modifier2 in that order.
                WallpaperDetailKt.ActionButton(modifier, number, str, modifier2, composer, updateChangedFlags);
                return unit;
            }
            case 8: {
                Modifier modifier = (Modifier) firstArg;
                AssetVideoState state = (AssetVideoState) secondArg;
                Function2 content = (Function2) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Mask from number, flags passed last, as in cases 2, 4 and 6.
                AssetVideoViewKt.AssetVideoView(modifier, state, content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(intArg | 1), flags);
                return unit;
            }
            case 9: {
                Modifier modifier = (Modifier) firstArg;
                String str = (String) secondArg;
                String str2 = (String) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                // number is the fourth argument, after the two strings.
                ShareMusicFlowKt.showEmptyState(modifier, str, str2, number, composer, updateChangedFlags);
                return unit;
            }
            // Catches every caseIndex outside 0 to 9; second must be an IntRange and third a
            // one-argument callback.
            default: {
                Modifier modifier = (Modifier) firstArg;
                kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) secondArg;
                Function1 onChange = (Function1) thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsArg | 1);
                RadiusSelectorKt.RadiusSelector(modifier, range, number, onChange, composer, updateChangedFlags);
                return unit;
            }
        }
    }

    /**
     * Fixes caseIndex 7. For example, the values (modifier, 3, label, m2, 6) replay as
     * ActionButton(modifier, 3, label, m2, composer, updateChangedFlags(7)).
     */
    public ModifierContentLambda(Modifier modifier, int number, String text, Modifier modifier2, int flags) {
        this.caseIndex = 7;
        this.first = modifier;
        this.number = number;
        this.second = text;
        this.third = modifier2;
        this.flags = flags;
    }

    /**
     * General constructor for branches whose first value is a Modifier; second and third are
     * untyped, so their runtime types must suit the chosen case.
     */
    public ModifierContentLambda(Modifier modifier, Object second, Object third, int number, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = modifier;
        this.second = second;
        this.third = third;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex 4 and stores the list in second and the view model in third, the slots that
     * branch reads.
     */
    public ModifierContentLambda(Modifier modifier, WidgetViewModel viewModel, List list, int number, int flags) {
        this.caseIndex = 4;
        this.first = modifier;
        this.third = viewModel;
        this.second = list;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex 2 and puts the activity in second, because that branch calls birthText on it
     * as the receiver. With number 0 and flags 2 the replay is birthText(modifier, text, composer,
     * updateChangedFlags(1), 2).
     */
    public ModifierContentLambda(BirthAnimationActivity birthAnimationActivity, Modifier modifier, String text, int number, int flags) {
        this.caseIndex = 2;
        this.second = birthAnimationActivity;
        this.first = modifier;
        this.third = text;
        this.number = number;
        this.flags = flags;
    }
}
