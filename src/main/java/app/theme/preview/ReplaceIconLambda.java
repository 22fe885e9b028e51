/*
 * Builds the compose content of the replace-icon activity in two layers. An instance with any id
 * but 0 calls BoxCompose with a tracked lambda keyed -959249374, whose body is a new instance with
 * id 0. That inner instance draws ThemeReplaceScreen with the ThemeInstallViewModel from the
 * activity's picker Lazy, the view model's current result item, and a MultiActionCallback
 * remembered against the activity. Both layers skip their body when Compose reports no change and
 * allows skipping.
 */
package app.theme.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity;

import app.desktop.theme.ThemeInstallViewModel;
import app.ui.base.ComposeUtilsKt;
import app.ui.callback.MultiActionCallback;
import app.pridero.ui.ThemeInstallIconItem;
import app.pridero.ui.ThemeReplaceIconScreenKt;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplaceIconLambda implements Function2 {
    public final int id;
    public final ThemeReplaceIconActivity activity;

    public ReplaceIconLambda(ThemeReplaceIconActivity themeReplaceIconActivity, int i) {
        this.id = i;
        this.activity = themeReplaceIconActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean changedInstance;
        Object remembered;
        // id 0 renders the replace-icon screen, any other id wraps it in the app's compose container
        switch (this.id) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                ThemeReplaceIconActivity themeReplaceIconActivity = this.activity;
                // The Lazy's value is cast to ThemeInstallViewModel and read twice below; once it
                // is initialized, both reads return the same instance.
                Lazy pickerLazy = themeReplaceIconActivity.getPickerLazy();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key equals the key the default branch passes to
                        // composableLambda.
                        ComposerKt.traceEventStart(-959249374, intValue, -1, "io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity.onCreate.<anonymous>.<anonymous> (ThemeReplaceIconActivity.kt:30)");
                    }
                    int i = ThemeReplaceIconActivity.$stable;
                    ThemeInstallViewModel themeInstallViewModel = (ThemeInstallViewModel) pickerLazy.getValue();
                    // The result value is read on every run of the body, so the screen reflects
                    // the latest item.
                    ThemeInstallIconItem themeInstallIconItem = (ThemeInstallIconItem) ((ThemeInstallViewModel) pickerLazy.getValue()).result.getValue();
                    // The screen always receives an item: a null result is replaced by a new
                    // default ThemeInstallIconItem on each such run.
                    if (themeInstallIconItem == null) {
                        themeInstallIconItem = new ThemeInstallIconItem();
                    }
                    composer.startReplaceableGroup(-667675577);
                    changedInstance = composer.changedInstance(themeReplaceIconActivity);
                    remembered = composer.rememberedValue();
                    // The callback is rebuilt only on first composition or when the activity
                    // instance changes. The constant 13 is passed to MultiActionCallback along
                    // with the activity.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new MultiActionCallback(themeReplaceIconActivity, 13);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 replaceAction = (Function1) remembered;
                    composer.endReplaceableGroup();
                    // The final 0 is passed as the screen's change flags.
                    ThemeReplaceIconScreenKt.ThemeReplaceScreen(themeInstallViewModel, themeInstallIconItem, replaceAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // This uses the same skip rule as the inner branch: when the low bits read 2 and
                // skipping is allowed, the earlier output stays in place.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1350756490, intValue2, -1, "io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity.onCreate.<anonymous> (ThemeReplaceIconActivity.kt:29)");
                    }
                    ThemeReplaceIconActivity themeReplaceIconActivity2 = this.activity;
                    // A new inner instance is created on each run of this branch, and
                    // composableLambda with the same key lets Compose match it to the earlier
                    // lambda.
                    ComposeUtilsKt.BoxCompose(themeReplaceIconActivity2, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, -959249374, true, new ReplaceIconLambda(themeReplaceIconActivity2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
