/*
 * Pointer-input block that reads no events. create ignores the scope and returns a new arity-2
 * instance, and invoke runs it at once. invokeSuspend only checks the resume result and returns
 * Unit, so the block finishes immediately.
 */
package app.zentenix.ui;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.errors.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PointerInputCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public PointerInputCollector(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      // The scope argument is dropped because the body never uses it.
      return new PointerInputCollector(2, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      PointerInputCollector collector = (PointerInputCollector) create((PointerInputScope) p1, (Continuation) p2);
      collector.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   // Consumes pointer input without reacting to it.
   @Override
   public final Object invokeSuspend(Object p1) {
      AppUtils.throwOnFailure(p1);
      return Unit.INSTANCE;
   }
}
