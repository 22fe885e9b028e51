/*
 * Continuation for BirthViewModel.runBirthAnimation: on resume it stores the delivered value in
 * continuation, sets bit 31 of result while keeping its lower bits, and calls runBirthAnimation
 * again, passing itself.
 */
package app.coroutine;

import app.coroutine.BirthViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object continuation;
   public BirthViewModel savedModel;
   public int result;
   public final BirthViewModel this0;

   public FetchContinuation(BirthViewModel this0, ContinuationImpl completion) {
      super(completion);
      this.this0 = this0;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.continuation = value;
      // marks the state machine as resumed
      this.result |= Integer.MIN_VALUE;
      return this.this0.runBirthAnimation(this);
   }
}
