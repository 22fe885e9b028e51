/*
 * Restart lambda shared by two composables that take a Modifier and a Function1. Kind 0 replays
 * checkAuth and any other kind replays addNewEventButton. Each replay uses the stored mask with 1
 * ORed in, passed through updateChangedFlags.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countdown.widget.CountDownEventKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PyramidModifierLambda implements Function2 {
   public final int kind;
   public final Modifier modifier;
   public final Function1 state;
   public final int changedFlags;

   /**
    * Arguments arrive as modifier, mask, callback and then kind, an order unlike the fields.
    */
   public PyramidModifierLambda(Modifier modifier, int changedFlags, Function1 state, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.state = state;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The incoming changed value is not consulted.
      switch(this.kind) {
      case 0:
         PyramidJumpActivityKt.checkAuth(this.modifier, this.state, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         break;
      default:
         CountDownEventKt.addNewEventButton(this.modifier, this.state, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      }

      return Unit.INSTANCE;
   }
}
