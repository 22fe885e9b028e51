/*
 * Keeps the state of WidgetHelper.decorateAddWidgetResult across a suspension. invokeSuspend
 * stores the awaited result and calls that function again with this continuation as the last
 * argument. The other arguments are null and false, so resuming relies on result, pinState and
 * suspendLabel kept here.
 */
package app.widget4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {
   public Object result;
   public int pinState;
   public int suspendLabel;

   public WidgetUpdateContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the continuation as resumed before re-entering the suspend function
      this.suspendLabel |= Integer.MIN_VALUE;
      return WidgetHelper.decorateAddWidgetResult(null, null, null, null, false, false, this);
   }
}
