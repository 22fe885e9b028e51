/*
 * Stateless composable body, shared through its static instance, that draws EmptyPresentContent
 * unless Compose lets it skip. It records a trace only while one is in progress, pairing each
 * start with an end.
 */
package app.standby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StandbyPresentLambda implements Function2 {

    public static final StandbyPresentLambda instance = new StandbyPresentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the changed mask equal 2 and the composer allows
        // skipping; for example, a mask of 2 with skipping on jumps to the group end.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-64386077, intValue, -1, "io.belvinor.android.box.standby.ComposableSingletons$StandbyPresentFragmentKt.lambda-1.<anonymous> (StandbyPresentFragment.kt:72)");
            }
            // The standby slot's empty content (PresentWidgetLoader's setContent).
            EmptyPresentContentKt.EmptyPresentContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
