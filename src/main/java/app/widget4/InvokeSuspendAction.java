/*
 * Wraps a plain Function0 as a coroutine body. invoke creates a fresh copy bound to the given
 * continuation and runs the action immediately, returning Unit. The action runs in invokeSuspend
 * after throwOnFailure, so a failed resume result is rethrown instead of running the action.
 * Nothing suspends, so the body always completes in one step.
 */
package app.widget4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 action;

   public InvokeSuspendAction(Function0 action, Continuation completion) {
      super(2, completion);
      this.action = action;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InvokeSuspendAction(this.action, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      InvokeSuspendAction lambda = (InvokeSuspendAction)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // Whatever invokeSuspend returns is discarded, and Unit is returned directly.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
