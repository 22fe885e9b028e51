/*
 * Three shared composable bodies in one class, each instance picking its body by index: index 0
 * draws SaveTimeAction.TopDivider, index 1 draws BottomDivider, and any other index only emits
 * trace events. Every body first checks whether it may skip, then wraps its work in a trace
 * section that is opened and closed only while tracing is in progress.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class WheelLambdas implements kotlin.jvm.functions.Function2 {
    public static final WheelLambdas lambda1 = new WheelLambdas(0);
    public static final WheelLambdas lambda2 = new WheelLambdas(1);
    public static final WheelLambdas lambda3 = new WheelLambdas(2);
    /**
     * Fixed per instance; the static fields create only 0, 1 and 2, and 2 falls to the default
     * branch.
     */
    public final int index;

    public WheelLambdas(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                Composer c = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The low two bits of changed decide skipping: a value of 2 or 6 gives (changed &
                // 3) == 2, so the group is jumped over if the composer reports skipping, while 0,
                // 1 or 3 always run the body.
                if ((changed & 3) == 2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Opened only when tracing is active and closed under the same check
                        // below, so start and end stay paired.
                        ComposerKt.traceEventStart(-1763410118, changed, -1, "io.belvinor.android.box.ui.compose.components.ComposableSingletons$WheelKt.lambda-1.<anonymous> (Wheel.kt:52)");
                    }
                    SaveTimeAction.TopDivider(null, 0.0f, 0L, c, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer c2 = (Composer) p1;
                int changed2 = ((Number) p2).intValue();
                if ((changed2 & 3) == 2 && c2.getSkipping()) {
                    c2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(708168552, changed2, -1, "io.belvinor.android.box.ui.compose.components.ComposableSingletons$WheelKt.lambda-2.<anonymous> (Wheel.kt:84)");
                    }
                    SaveTimeAction.BottomDivider(null, 0.0f, 0L, c2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer c3 = (Composer) p1;
                int changed3 = ((Number) p2).intValue();
                if ((changed3 & 3) == 2 && c3.getSkipping()) {
                    c3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(879043360, changed3, -1, "io.belvinor.android.box.ui.compose.components.ComposableSingletons$WheelKt.lambda-3.<anonymous> (Wheel.kt:232)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
