/*
 * Supplies the body for the shared lambda held by BirthAnimationComposables. Apart from the skip
 * check and the trace events, it calls nothing.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Composable content that renders nothing.
public final class BirthAnimationSingleton implements Function2 {
   public static final BirthAnimationSingleton INSTANCE = new BirthAnimationSingleton();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // A mask whose low two bits are exactly 2 has the force bit clear, so when the composer is
      // also skipping, the whole group is skipped.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // The trace key equals the key this lambda was registered with in
            // BirthAnimationComposables.
            ComposerKt.traceEventStart(-996968912, changed, -1, "io.belvinor.android.box.ui.birth.ComposableSingletons$BirthAnimationActivityKt.lambda-1.<anonymous> (BirthAnimationActivity.kt:238)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
