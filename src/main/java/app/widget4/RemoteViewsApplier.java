/*
 * Inflates a RemoteViews into an ordinary ViewGroup inside a coroutine, replacing whatever the
 * container held. invoke builds a fresh instance for the given continuation and runs its body
 * straight away. The body empties the container first and then applies the views, so a null
 * RemoteViews leaves the container empty. Since it adds and removes views, it must run on the main
 * thread.
 */
package app.widget4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteViewsApplier extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ViewGroup container;
   public final RemoteViews views;
   public final Context context;

   public RemoteViewsApplier(ViewGroup container, RemoteViews views, Context context, Continuation completion) {
      super(2, completion);
      this.container = container;
      this.views = views;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RemoteViews views = this.views;
      Context context = this.context;
      return new RemoteViewsApplier(this.container, views, context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Unlike InvokeSuspendAction, the value from invokeSuspend is returned as is.
      return ((RemoteViewsApplier)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ViewGroup container = this.container;
      // Clears the container and requests a layout pass.
      container.removeAllViews();
      Unit unit = Unit.INSTANCE;
      RemoteViews views = this.views;
      if(views != null) {
         // apply inflates the layout with the application context rather than this.context, and
         // returns the new root view. That view is added only when it is non-null.
         View view = views.apply(this.context.getApplicationContext(), container);
         if(view != null) {
            container.addView(view);
         }
      }

      return unit;
   }
}
