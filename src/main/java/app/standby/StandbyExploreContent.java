/*
 * Composable content for StandbyExploreActivity in two nested levels, chosen by index. Any index
 * other than 0 is the outer level, which calls BoxCompose with the activity and a composable
 * lambda wrapping an index-0 instance. Index 0 is the inner level and shows ExploreScreen for the
 * activity's view model.
 */
package app.standby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.standby.StandbyExploreActivity;

import kotlin.jvm.functions.Function2;
import app.ui.base.ComposeUtilsKt;
import kotlin.Unit;

public final class StandbyExploreContent implements Function2 {
    public final int index;
    public final StandbyExploreActivity activity;

    public StandbyExploreContent(StandbyExploreActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Unit unitValue = Unit.INSTANCE;
        StandbyExploreActivity standbyExploreActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the changed mask are 2 and the composer
                // may skip. For example, a mask of 6 gives 6 & 3 = 2 and skips when getSkipping is
                // true, while a mask of 1 always runs.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1636225713, intValue, -1, "io.belvinor.android.box.standby.StandbyExploreActivity.setupView.<anonymous>.<anonymous> (StandbyExploreActivity.kt:81)");
                    }
                    // viewModelLazy is read on each composition of this level, so the view model
                    // comes from the activity's Lazy and is not held here.
                    ExploreScreenKt.ExploreScreen((StandbyExploreViewModel) standbyExploreActivity.viewModelLazy.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (((intValue2 & 3) != 2 || !composer2.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(768491899, intValue2, -1, "io.belvinor.android.box.standby.StandbyExploreActivity.setupView.<anonymous> (StandbyExploreActivity.kt:80)");
                    }
                    // The lambda key -1636225713 is the same number the index-0 branch uses for
                    // its trace.
                    ComposeUtilsKt.BoxCompose(standbyExploreActivity, ComposableLambdaKt.composableLambda(composer2, -1636225713, true, new StandbyExploreContent(standbyExploreActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
