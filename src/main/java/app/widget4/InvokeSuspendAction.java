package app.widget4;

import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.errors.ResultUtils;
import app.functions.Function0;
import app.functions.Function2;
import app.results.UnitValue;
import app.scope.CoroutineScope;

/**
 * Runs a plain Function0 synchronously inside a coroutine without ever suspending.
 */
public final class InvokeSuspendAction extends SuspendLambda implements Function2 {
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
      UnitValue unit = UnitValue.INSTANCE;
      // The action's return value is discarded and unit is returned. An exception from the action
      // propagates straight to the caller of invoke.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      this.action.invoke();
      return UnitValue.INSTANCE;
   }
}
