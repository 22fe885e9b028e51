/*
 * Builds the compose content of the theme install activity in two layers. An instance with any id
 * but 0 calls BoxCompose with the activity and a tracked composable lambda whose body is a new
 * instance with id 0. That inner instance reads the activity's lazily created view model and the
 * theme detail from AppUtilsKt, then draws ThemeInstallScreen with two remembered
 * ThemeInstallLambda callbacks. Both layers skip their body when Compose reports no change and
 * allows skipping, and they emit trace events only while tracing is in progress.
 */
package app.theme.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.DesktopThemeDetailData;
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity;

import app.birth.util.AppUtilsKt;
import app.desktop.theme.ThemeInstallViewModel;
import app.ui.base.ComposeUtilsKt;
import app.pridero.ui.ThemeInstallScreenKt;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InstallLambda implements Function2 {
    public final int id;
    public final ThemeInstallActivity activity;

    public InstallLambda(ThemeInstallActivity themeInstallActivity, int i) {
        this.id = i;
        this.activity = themeInstallActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean changedInstance;
        Object rememberedFirst;
        Object rememberedSecond;
        // id 0 renders the install screen, any other id wraps it in the app's compose container
        switch (this.id) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                ThemeInstallActivity themeInstallActivity = this.activity;
                // Only the Lazy holder is fetched here; its getValue runs only when the body is
                // not skipped.
                Lazy viewModelLazy = themeInstallActivity.getViewModelLazy();
                // Under the Compose convention, when the two low bits of the change mask read 2,
                // nothing changed and nothing forces a rerun. If the composer also permits
                // skipping, the earlier output is kept and the group is closed without running the
                // body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This key is the same one the default branch passes to composableLambda,
                        // which ties the trace to that lambda's body.
                        ComposerKt.traceEventStart(-936309754, intValue, -1, "io.belvinor.android.box.ui.pridero.ThemeInstallActivity.onCreate.<anonymous>.<anonymous> (ThemeInstallActivity.kt:48)");
                    }
                    int i = ThemeInstallActivity.$stable;
                    // A Kotlin Lazy creates its value on first access and returns that same
                    // instance afterwards.
                    ThemeInstallViewModel themeInstallViewModel = (ThemeInstallViewModel) viewModelLazy.getValue();
                    DesktopThemeDetailData desktopThemeDetailData = AppUtilsKt.getThemeDetail();
                    // Each callback gets its own replaceable group, so its remembered slot stays
                    // separate from the other one.
                    composer.startReplaceableGroup(-1234363234);
                    changedInstance = composer.changedInstance(themeInstallActivity);
                    rememberedFirst = composer.rememberedValue();
                    // A new ThemeInstallLambda is made only on first composition or when the
                    // activity instance changes. Otherwise the remembered one is reused, so the
                    // screen sees a stable callback across recompositions.
                    if (changedInstance || rememberedFirst == Composer.Companion.getEmpty()) {
                        rememberedFirst = new ThemeInstallLambda(themeInstallActivity, 0);
                        composer.updateRememberedValue(rememberedFirst);
                    }
                    Function1 firstAction = (Function1) rememberedFirst;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1234322431);
                    changedInstance = composer.changedInstance(themeInstallActivity);
                    rememberedSecond = composer.rememberedValue();
                    if (changedInstance || rememberedSecond == Composer.Companion.getEmpty()) {
                        // The rule is the same as for the first callback, but id 1 selects the
                        // second behaviour of ThemeInstallLambda.
                        rememberedSecond = new ThemeInstallLambda(themeInstallActivity, 1);
                        composer.updateRememberedValue(rememberedSecond);
                    }
                    Function1 secondAction = (Function1) rememberedSecond;
                    composer.endReplaceableGroup();
                    // The first callback must come before the second, matching
                    // ThemeInstallScreen's parameter order.
                    ThemeInstallScreenKt.ThemeInstallScreen(themeInstallViewModel, desktopThemeDetailData, firstAction, secondAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-235031718, intValue2, -1, "io.belvinor.android.box.ui.pridero.ThemeInstallActivity.onCreate.<anonymous> (ThemeInstallActivity.kt:47)");
                    }
                    ThemeInstallActivity themeInstallActivity2 = this.activity;
                    // A fresh InstallLambda with id 0 becomes the body of a tracked lambda keyed
                    // -936309754. Reusing that key across runs lets Compose match the lambda to
                    // the one from the earlier composition.
                    ComposeUtilsKt.BoxCompose(themeInstallActivity2, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, -936309754, true, new InstallLambda(themeInstallActivity2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
