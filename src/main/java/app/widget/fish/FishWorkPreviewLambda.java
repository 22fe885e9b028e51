/*
 * Draws the fish work preview as a singleton composable body that renders
 * ComposableSingletons.lambda1 inside BoxTheme, or skips its group when nothing needs redrawing.
 */
package app.widget.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.BoxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FishWorkPreviewLambda implements Function2 {
    public static final FishWorkPreviewLambda instance = new FishWorkPreviewLambda();

    @Override
    public final Object invoke(Object obj, Object arg2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) arg2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // whole group is skipped instead of redrawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key -793511164 here equals the key ComposableSingletons gives lambda2, the
                // lambda that wraps this instance.
                ComposerKt.traceEventStart(-793511164, intValue, -1, "io.belvinor.android.box.ui.fish.ComposableSingletons$FishWorkDetailFragmentKt.lambda-2.<anonymous> (FishWorkDetailFragment.kt:66)");
            }
            BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableSingletons.lambda1, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
