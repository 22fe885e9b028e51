/*
 * Coroutine body that starts the widget service when the beta flag is on and at least one of four
 * listed widget provider classes has an instance. invoke creates a copy bound to the same Context
 * through create and runs its body at once, always returning Unit.
 */
package app.widget5;

import android.content.Context;

import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider;
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider;
import io.belvinor.android.box.widget.MiuiLargeDarkSystemInfoWidgetProvider;
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider;

import app.analytics.WidgetUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import app.flags.FeatureFlags;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class WidgetRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

   public WidgetRefresher(Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new WidgetRefresher(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      Object created = this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      ((WidgetRefresher)created).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtils.throwOnFailure(result);
      // With the flag off, nothing is checked and the body returns Unit at once.
      if (FeatureFlags.isBetaEnabled()) {
         // Only start the service while one of these widgets is placed
         Context widgetContext = this.context;
         Class providerClass = MiuiLargeSystemInfoWidgetProvider.class;
         // The checks short-circuit in order. If the first provider has an instance, the other
         // three are skipped and the service starts. Otherwise the body returns early only when
         // all three remaining checks also fail.
         if (!WidgetUtils.hasWidgetOfClass(widgetContext, providerClass)) {
            if (!WidgetUtils.hasWidgetOfClass(this.context, MiuiLargeDarkSystemInfoWidgetProvider.class) && !WidgetUtils.hasWidgetOfClass(this.context, MiuiFishWorkCountdownWidgetProvider.class) && !WidgetUtils.hasWidgetOfClass(this.context, MiuiFishWorkMoneyWidgetProvider.class)) {
               return Unit.INSTANCE;
            }
         }

         // Reached when any one of the four provider classes has a widget, however many widgets
         // there are.
         WidgetUtils.startWidgetServiceThrottled(this.context);
      }

      return Unit.INSTANCE;
   }
}
