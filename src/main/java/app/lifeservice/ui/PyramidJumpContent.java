/*
 * Builds the composable content of the pyramid jump screen at two levels. The outer instance (kind
 * 1) wraps an inner instance (kind 0) in a composable lambda and hands it, along with the
 * activity, to BoxCompose. The inner instance remembers a jump callback and draws
 * pyramidJumpScreen with the request. Both levels skip their work when the changed mask allows it,
 * and each wraps its body in trace events.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.debug2.ThunkAction;
import app.ui.base.ComposeUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import io.belvinor.android.box.pyramid.PyramidGoodsRequest;
import io.belvinor.android.box.pyramid.PyramidJumpActivity;
import kotlin.Unit;

public final class PyramidJumpContent implements Function2 {
   /**
    * Set only by which constructor is used: passing the request first gives 0, and passing the
    * activity first gives 1.
    */
   public final int kind;
   public final PyramidGoodsRequest request;
   public final PyramidJumpActivity activity;

   // Inner content: the jump screen itself.
   public PyramidJumpContent(PyramidGoodsRequest request, PyramidJumpActivity activity) {
      this.kind = 0;
      this.request = request;
      this.activity = activity;
   }

   // Outer content: wraps the jump screen in the app's compose container.
   public PyramidJumpContent(PyramidJumpActivity activity, PyramidGoodsRequest request) {
      this.kind = 1;
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-496474608, changed, -1, "io.belvinor.android.box.pyramid.PyramidJumpActivity.setupView.<anonymous>.<anonymous> (PyramidJumpActivity.kt:70)");
            }

            composer.startReplaceableGroup(2134804580);
            PyramidJumpActivity activity = this.activity;
            boolean activityChanged = composer.changed(activity);
            Object remembered = composer.rememberedValue();
            // The ThunkAction is rebuilt on first composition, when the slot still holds Empty, or
            // when the activity differs from the last composition. Otherwise the same callback
            // object is reused, so pyramidJumpScreen receives a stable lambda.
            if (activityChanged || remembered == Composer.Companion.getEmpty()) {
               remembered = new ThunkAction(activity, 3);
               composer.updateRememberedValue(remembered);
            }
            Function0 onJump = (Function0)remembered;
            composer.endReplaceableGroup();
            PyramidJumpActivityKt.pyramidJumpScreen(this.request, onJump, composer, 0);
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1954870468, changed, -1, "io.belvinor.android.box.pyramid.PyramidJumpActivity.setupView.<anonymous> (PyramidJumpActivity.kt:69)");
            }

            PyramidGoodsRequest request = this.request;
            PyramidJumpActivity activity = this.activity;
            // composableLambda remembers the wrapper under key -496474608, which is the key the
            // inner body uses for its trace event, and it updates the wrapper's block on each
            // recomposition. The new PyramidJumpContent created here is the inner kind.
            ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer, -496474608, true, new PyramidJumpContent(request, activity)), composer, 48);
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }
         return Unit.INSTANCE;
      }
      }
   }
}
