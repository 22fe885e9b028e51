package app.widget5;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;

import app.analytics.WidgetUtils;
import app.continuation.Continuation;
import app.coroutines.SuspendLambda;
import app.enums.CompositionLocals;
import app.enums.TagsAction;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.scope.CoroutineScope;
import app.unit.UnitValue;

public final class UseWidgetAction extends SuspendLambda implements ComposeFunction2 {
   public UseWidgetAction(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; arity is always 2.
      return new UseWidgetAction(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance and runs its body at once, so invoke always returns Unit.
      UseWidgetAction action = (UseWidgetAction) this.create((CoroutineScope) scope, (Continuation) completion);
      UnitValue unit = UnitValue.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtils.throwOnFailure(result);
      WidgetRegistry registry = WidgetRegistry.INSTANCE;
      ArrayList names = WidgetRegistry.getAddedWidgetNames();
      ProvidableCompositionLocal local = CompositionLocals.local;
      // Logs a "use_widget" event whose tags carry the names returned by
      // WidgetRegistry.getAddedWidgetNames().
      WidgetUtils.trackEvent(2, "use_widget", new TagsAction(0, names));
      return UnitValue.INSTANCE;
   }
}
