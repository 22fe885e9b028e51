/*
 * Adapts a Kotlin Function0 to an RxJava Action so that RxJava operators taking an Action can run
 * it.
 */
package app.lifeservice.ui;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Action {
   public final Function0 action;
   public final int kind;

   public ActionRunnable(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void run() {
      // Both branches invoke the function once and drop its return value.
      switch(this.kind) {
      case 0:
         this.action.invoke();
         return;
      default:
         this.action.invoke();
         return;
      }
   }
}
