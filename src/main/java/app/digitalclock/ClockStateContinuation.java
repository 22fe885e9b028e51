/*
 * Holds the suspended state of DigitalClockWidgetHandler.addWidget: resuming stores the result,
 * flags label, and calls addWidget again with this same object so it continues where it stopped.
 */
package app.digitalclock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockStateContinuation extends ContinuationImpl {
   public Object result;
   public DigitalClockWidgetHandler savedHandler;
   public int label;
   public final DigitalClockWidgetHandler owner;

   public ClockStateContinuation(DigitalClockWidgetHandler owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.addWidget(this);
   }
}
