/*
 * Coroutine body that reports a use_widget analytics event, tagged with the names of the widgets
 * currently recorded as added. invoke builds a fresh instance through create and runs its body at
 * once, returning Unit.
 */
package app.widget5;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;

import app.analytics.WidgetUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.enums.AnalyticsEvents;
import app.enums.TagsAction;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class UseWidgetAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public UseWidgetAction(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UseWidgetAction(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores its value argument and always builds a new instance with arity 2, so each
      // invoke starts from clean state.
      UseWidgetAction action = (UseWidgetAction) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtils.throwOnFailure(result);
      WidgetRegistry registry = WidgetRegistry.INSTANCE;
      // The names are copied into a new list, so later changes to the registry do not alter the
      // tags that are sent.
      ArrayList names = new ArrayList(WidgetRegistry.getAddedWidgetNames());
      ProvidableCompositionLocal local = AnalyticsEvents.INSTANCE.getLocalAnalyticsTracker();
      WidgetUtils.trackEvent(2, "use_widget", new TagsAction(0, names));
      return Unit.INSTANCE;
   }
}
