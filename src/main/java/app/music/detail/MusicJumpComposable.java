/*
 * Builds the Compose content for MusicJumpActivity from one class used in two roles. The outer
 * role, any kind other than 0, wraps the screen in BoxCompose. It passes BoxCompose a
 * composableLambda holding a new kind 0 instance, which is the inner role. The inner role
 * remembers a BluetoothViewState action for the activity and hands it to
 * TextScreen.TextScreenContent. Both roles skip when their inputs are unchanged and emit trace
 * events only while tracing is on.
 */
package app.music.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.ui.music.MusicJumpActivity;

import app.invocation.BluetoothViewState;
import app.ui.base.ComposeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class MusicJumpComposable implements Function2 {
    public final int kind;
    public final MusicJumpActivity activity;

    public MusicJumpComposable(MusicJumpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Low bits equal to 2 mean the parameters are unchanged, so if the composer also
                // allows skipping, the body is skipped; for example, changed 2 with skipping on
                // skips, while changed 0 runs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1161647495, intValue, -1, "io.belvinor.android.box.ui.music.MusicJumpActivity.setupView.<anonymous>.<anonymous> (MusicJumpActivity.kt:64)");
                    }
                    composer.startReplaceableGroup(360584926);
                    boolean changed = composer.changed(this.activity);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt only when the activity instance changed or nothing is
                    // remembered yet, so plain recompositions reuse the same lambda.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BluetoothViewState(this.activity, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 action = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    TextScreen.TextScreenContent(action, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

        }
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1608911667, intValue, -1, "io.belvinor.android.box.ui.music.MusicJumpActivity.setupView.<anonymous> (MusicJumpActivity.kt:63)");
            }
            MusicJumpActivity musicJumpActivity = this.activity;
            // The group key given to composableLambda is the same key the kind 0 branch uses for
            // its trace event.
            ComposeUtilsKt.BoxCompose(musicJumpActivity, (Function2) ComposableLambdaKt.composableLambda(composer, -1161647495, true, new MusicJumpComposable(musicJumpActivity, 0)), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
