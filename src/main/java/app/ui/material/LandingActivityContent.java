/*
 * Builds the activity's Compose content in two layers picked by kind. Kind 0 draws the landing
 * screen using the activity and its lazily created LandingViewModel. Any other kind wraps a new
 * kind-0 instance in BoxCompose, so the outer layer is what the activity sets and the inner layer
 * runs inside it. Both layers skip their body when the flags report no change and the composer
 * allows skipping.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity;

public final class LandingActivityContent implements Function2 {
    // 0: screen content, otherwise: themed wrapper around the content
    public final int kind;
    /**
     * Passed through to the screen and to BoxCompose; it also supplies the view model through
     * viewModelLazy.
     */
    public final MaterialAggregateLandingActivity activity;

    public LandingActivityContent(MaterialAggregateLandingActivity materialAggregateLandingActivity, int i) {
        this.kind = i;
        this.activity = materialAggregateLandingActivity;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        int changed;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composeObj;
                changed = ((Number) changedObj).intValue();
                // Skipping needs both the no-change value 2 in the low two bits and the composer's
                // consent.
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(856571212, changed, -1, "io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity.onCreate.<anonymous>.<anonymous> (MaterialAggregateLandingActivity.kt:26)");
                    }
                    // viewModelLazy creates the view model on first access, and the cast fails if
                    // it holds any other type.
                    MaterialAggregateLandingUiKt.materialAggregateLandingScreen(this.activity, (LandingViewModel) this.activity.viewModelLazy.getValue(), composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composeObj;
                changed = ((Number) changedObj).intValue();
                if ((changed & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1551419488, changed, -1, "io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity.onCreate.<anonymous> (MaterialAggregateLandingActivity.kt:25)");
                    }
                    MaterialAggregateLandingActivity materialAggregateLandingActivity = this.activity;
                    // The key 856571212 is also the trace key of the kind-0 branch, and the
                    // tracked flag is true, so the inner content keeps one identity while the
                    // outer wrapper recomposes.
                    ComposeUtilsKt.BoxCompose(materialAggregateLandingActivity, ComposableLambdaKt.composableLambda(composer3, 856571212, true, new LandingActivityContent(materialAggregateLandingActivity, 0)), composer3, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
