/*
 * Zero-argument callbacks that each apply one fixed change, chosen by kind, to a Compose
 * MutableState. The caller must pair each kind with a state of the matching type.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.MutableState;

import app.permission.dialog.PermissionStep;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.List;

public final class StateAction implements Function0 {
   public final MutableState state;
   public final int kind;

   public StateAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   // Each kind applies one fixed update to the held state.
   @Override
   public final Object invoke() {
      // Kinds 1 and 8 flip a Boolean, so a null value throws when unboxed and a non-Boolean value
      // throws when cast. Kinds 2, 6 and 12 set true, and kinds 7, 9, 10, 13 and 14 set false.
      // Kind 11 and any unlisted kind set an empty string.
      switch(this.kind) {
      case 0:
         this.state.setValue(PyramidJumpState.jump);
         return Unit.INSTANCE;
      case 1: {
         MutableState state = this.state;
         state.setValue(!(Boolean)state.getValue());
         return Unit.INSTANCE;
      }
      case 2:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 3:
         // This is the only case that returns a value: the list's size boxed as an Integer, read
         // without changing the state. A non-List value throws ClassCastException.
         return ((List)this.state.getValue()).size();
      case 4:
         this.state.setValue(PermissionStep.FINISH);
         return Unit.INSTANCE;
      case 5:
         this.state.setValue(PermissionStep.CONTINUE);
         return Unit.INSTANCE;
      case 6:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 7:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 8: {
         MutableState state = this.state;
         state.setValue(!(Boolean)state.getValue());
         return Unit.INSTANCE;
      }
      case 9:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 10:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 11:
         this.state.setValue("");
         return Unit.INSTANCE;
      case 12:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 13:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 14:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      default:
         this.state.setValue("");
         return Unit.INSTANCE;
      }
   }
}
