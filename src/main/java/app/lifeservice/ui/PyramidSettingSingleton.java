/*
 * Body of the shared lambda in PyramidSettingComposables. Unless Compose lets it skip, it draws
 * DetailScreen.DetailContent with a null first argument and a mask of 0.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PyramidSettingSingleton implements Function2 {
   public static final PyramidSettingSingleton INSTANCE = new PyramidSettingSingleton();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Low two bits equal to 2 mean the force bit is clear, so a skipping composer redraws
      // nothing.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if(ComposerKt.isTraceInProgress()) {
            // The trace key equals the lambda's registration key.
            ComposerKt.traceEventStart(-2006661160, changed, -1, "io.belvinor.android.box.pyramid.ComposableSingletons$PyramidSettingActivityKt.lambda-1.<anonymous> (PyramidSettingActivity.kt:68)");
         }

         DetailScreen.DetailContent(null, composer, 0);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
