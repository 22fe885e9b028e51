/*
 * Composable body for the submit widget's button. Unless the body is skipped, invoke calls
 * SubmitKt.LoadingButton with the enabled flag and a label lambda built from SubmitWidgetLabel,
 * which receives the update and VIP crown flags. The trace start and end calls run only while a
 * trace is in progress.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubmitWidgetContainer implements Function2 {
    public final boolean isEnabled;
    public final boolean isUpdate;
    public final boolean isVipCrownShown;

    public SubmitWidgetContainer(boolean isEnabled, boolean isUpdate, boolean isVipCrownShown) {
        this.isEnabled = isEnabled;
        this.isUpdate = isUpdate;
        this.isVipCrownShown = isVipCrownShown;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changed).intValue();
        // Skip check: with changed 2, 2 & 3 equals 2, so a skipping composer jumps to the group
        // end. With changed 0 or 1 the body always runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-946107469, intValue, -1, "io.belvinor.android.box.ui.compose.components.SubmitWidget.<anonymous>.<anonymous> (Submit.kt:225)");
            }
            // The lambda key 773724021 matches the trace key used in SubmitWidgetLabel.
            // LoadingButton gets null as its first argument and 48 as its changed flags.
            SubmitKt.LoadingButton(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 773724021, true, new SubmitWidgetLabel(this.isUpdate, this.isVipCrownShown)), this.isEnabled, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
