/*
 * Restart lambda for two CommonComposables functions that share one signature. It keeps their
 * arguments and replays the chosen function with the composer it is given.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierLambda implements Function2 {
   public final Modifier modifier;
   /**
    * Passed as an ordinary argument, not as a change mask.
    */
   public final int flags;
   public final Function0 content;
   /**
    * Change mask recorded from the first call and reused on every replay.
    */
   public final int changedFlags;
   public final int kind;

   /**
    * The parameter order differs from the field order, and kind comes last.
    */
   public ModifierLambda(Modifier modifier, int flags, Function0 content, int changedFlags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.flags = flags;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // kind 0 restarts ImageOption and any other value restarts TempleChip. Both get
      // changedFlags with the force bit set.
      switch(this.kind) {
      case 0:
         CommonComposables.INSTANCE.ImageOption(this.modifier, this.flags, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
         break;
      default:
         CommonComposables.INSTANCE.TempleChip(this.modifier, this.flags, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      }

      return Unit.INSTANCE;
   }
}
