/*
 * Builds the compose content of a ThemePreviewFragment in two layers. An instance with any id but
 * 0 wraps a new id 0 instance in BoxCompose through a tracked lambda keyed -1273093927. The id 0
 * instance draws ThemeDetail with the fragment's ThemeViewModel and three callbacks. Two of the
 * callbacks are remembered against the fragment instance: a ThemePreviewSetupLambda with id 3 and
 * a ThemeDetailArgsLambda with id 1. A ThemePreviewSetupLambda with id 0 is created anew on every
 * run of the body.
 */
package app.theme.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.desktop.theme.ThemeViewModel;
import app.ui.base.ComposeUtilsKt;
import app.pridero.ui.ThemeDetailKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeDetailLambda implements Function2 {
    public final int id;
    public final ThemePreviewFragment fragment;

    public ThemeDetailLambda(ThemePreviewFragment themePreviewFragment, int i) {
        this.id = i;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean changedInstance;
        boolean changedInstance2;
        Object rememberedSetup;
        Object rememberedArgs;
        // id 0 renders the detail screen, any other id wraps it in the app's compose container
        switch (this.id) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the two low bits of the mask read 2 and the composer allows skipping, the
                // body is skipped and the earlier output is kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1273093927, intValue, -1, "io.belvinor.android.box.ui.pridero.ThemeDetailFragment.setupView.<anonymous>.<anonymous>.<anonymous> (ThemeDetailFragment.kt:38)");
                    }
                    ThemePreviewFragment themePreviewFragment = this.fragment;
                    // The view model is read from the fragment on each run of the body and is not
                    // remembered.
                    ThemeViewModel themeViewModel = themePreviewFragment.getViewModel();
                    // This lambda is not remembered, so each recomposition hands ThemeDetail a new
                    // object; it is passed as the fourth argument.
                    ThemePreviewSetupLambda themePreviewSetupLambda = new ThemePreviewSetupLambda(themePreviewFragment, 0);
                    // Separate replaceable groups keep the two remembered slots apart. Each slot
                    // is rebuilt only on first composition or when the fragment instance changes.
                    composer.startReplaceableGroup(524523337);
                    changedInstance = composer.changedInstance(themePreviewFragment);
                    rememberedSetup = composer.rememberedValue();
                    if (changedInstance || rememberedSetup == Composer.Companion.getEmpty()) {
                        rememberedSetup = new ThemePreviewSetupLambda(themePreviewFragment, 3);
                        composer.updateRememberedValue(rememberedSetup);
                    }
                    Function1 setupAction = (Function1) rememberedSetup;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(524521001);
                    changedInstance2 = composer.changedInstance(themePreviewFragment);
                    rememberedArgs = composer.rememberedValue();
                    if (changedInstance2 || rememberedArgs == Composer.Companion.getEmpty()) {
                        // It is cast to Function0 below, unlike the Function1 setup callback, so
                        // ThemeDetail invokes it with no argument.
                        rememberedArgs = new ThemeDetailArgsLambda(themePreviewFragment, 1);
                        composer.updateRememberedValue(rememberedArgs);
                    }
                    Function0 argsAction = (Function0) rememberedArgs;
                    composer.endReplaceableGroup();
                    // The argument order is the view model, the remembered setup callback, the
                    // remembered argument callback, then the unremembered id 0 setup lambda.
                    ThemeDetailKt.ThemeDetail(themeViewModel, setupAction, argsAction, themePreviewSetupLambda, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // This follows the same skip rule as the id 0 branch.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(287419653, intValue2, -1, "io.belvinor.android.box.ui.pridero.ThemeDetailFragment.setupView.<anonymous>.<anonymous> (ThemeDetailFragment.kt:37)");
                    }
                    ThemePreviewFragment themePreviewFragment2 = this.fragment;
                    // A new ThemeDetailLambda with id 0 becomes the body of the tracked lambda,
                    // and its key matches the trace key used in the id 0 branch.
                    ComposeUtilsKt.BoxCompose(themePreviewFragment2, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer2, -1273093927, true, new ThemeDetailLambda(themePreviewFragment2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
