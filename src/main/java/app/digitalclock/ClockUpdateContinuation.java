/*
 * Holds the suspended state of DigitalClockWidgetHandler.update; on resume it records the result,
 * sets the top bit of label, and re-enters update, passing 0 and this same continuation.
 */
package app.digitalclock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockUpdateContinuation extends ContinuationImpl {
   public Object result;
   public int savedArgument;
   public int label;
   public final DigitalClockWidgetHandler owner;

   public ClockUpdateContinuation(DigitalClockWidgetHandler owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      DigitalClockWidgetHandler handler = this.owner;
      return handler.update(0, this);
   }
}
