/*
 * Re-invokes one of seven composables when Compose restarts a recompose scope, replaying the
 * arguments the first call received: two object references, a boolean and the caller's change
 * mask. The constructor fixes caseIndex, and invoke switches on it, casts first and second to the
 * types that branch expects, and calls the target with selected, the incoming composer and the
 * stored mask with bit 0 set and run through updateChangedFlags. Which field holds which argument
 * differs by branch, so the constructor call and caseIndex must agree with the casts in invoke, or
 * the next recomposition fails with ClassCastException.
 */
package app.locale;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;

import app.ui.components.SelectorsKt;

import app.ui.distance.FriendsPageKt;

import app.zentenix.ui2.ZenteNixTypeSwitchSettingKt;

import appselector.ApplicationItemKt;

import app.ui.vip.PurchaseVipUi;

import app.pridero.ui.ThemeInstallData;
import app.pridero.ui.ThemeInstallPagesKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Recompose lambda with two captured objects and a boolean; caseIndex selects the composable. */
public final class ColumnContentLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 5 each name one composable, and any other value, negatives
     * included, falls to the default theme-install page.
     */
    public final int caseIndex;
    public final Object second;
    public final Object first;
    public final boolean selected;
    /**
     * Change mask from the original call; it is never passed on as stored, only after bit 0 is
     * ORed in.
     */
    public final int changed;

    /**
     * Fixed to case 5, so invoke replays featureWall with the scope as its first argument; scope
     * goes into second and modifier into first to match that branch's casts.
     */
    public ColumnContentLambda(ColumnScope scope, Modifier modifier, boolean selected, int changed) {
        this.caseIndex = 5;
        this.second = scope;
        this.first = modifier;
        this.selected = selected;
        this.changed = changed;
    }

    /**
     * Builds nothing new and only replays the stored arguments. The second argument is cast to
     * Integer and its value discarded, so the mask reaching the callee is the stored one with bit
     * 0 set, e.g. changed 6 becomes updateChangedFlags(7).
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0: {
                Modifier modifier = (Modifier) first;
                Function3 content = (Function3) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LanguageSettingScreenKt.SelectableButton(modifier, selected, content, composer, updateChangedFlags);
                break;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                String text = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other branches, the mask comes first, and composer, modifier, text
                // and selected follow it.
                SelectorsKt.textSelectorItem(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, text,
                        selected);
                break;
            }
            case 2: {
                Modifier modifier = (Modifier) first;
                User user = (User) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FriendsPageKt.UserItem(modifier, user, selected, composer, updateChangedFlags);
                break;
            }
            case 3: {
                // Here first holds the label string rather than a Modifier, and second must be a
                // zero-argument callback.
                String text = (String) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ZenteNixTypeSwitchSettingKt.checkBoxItem(text, selected, onClick, composer, updateChangedFlags);
                break;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                ApplicationData data = (ApplicationData) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ApplicationItemKt.ApplicationItem(modifier, data, selected, composer, updateChangedFlags);
                break;
            }
            case 5: {
                ColumnScope scope = (ColumnScope) second;
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PurchaseVipUi.featureWall(scope, modifier, selected, composer, updateChangedFlags);
                break;
            }
            default: {
                ThemeInstallData data = (ThemeInstallData) first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // second is passed uncast as Object, so ThemeInstallPageForStep1 receives whatever
                // the constructor stored there.
                ThemeInstallPagesKt.ThemeInstallPageForStep1(data, second, selected, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor for any case; the caller must choose a caseIndex that fits the runtime
     * types of first and second.
     */
    public ColumnContentLambda(Object first, Object second, boolean selected, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.selected = selected;
        this.changed = changed;
    }

    /**
     * Same as the general form, but it types the second slot as a kotlin Function, which fits case
     * 0 (a Function3 content lambda) and case 3 (a Function0 click handler).
     */
    public ColumnContentLambda(Object first, boolean selected, Function function, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.selected = selected;
        this.second = function;
        this.changed = changed;
    }
}
