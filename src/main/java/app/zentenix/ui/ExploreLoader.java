/*
 * Coroutine body that starts two sibling jobs in the scope it receives. One runs
 * MusicFlowCollector on the view model, and the other runs RewardAdInitializer with the view model
 * and application context. invoke builds a fresh instance through create, so that L$0 holds the
 * receiver scope, and then runs invokeSuspend. The Job of the second launch is returned, and the
 * first job is not kept.
 */
package app.zentenix.ui;

import android.content.Context;

import app.errors.AppUtils;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExploreLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public final ExploreViewModel $viewModel;
   public final Context $appContext;

   public ExploreLoader(ExploreViewModel viewModel, Context appContext, Continuation completion) {
      super(2, completion);
      this.$viewModel = viewModel;
      this.$appContext = appContext;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      ExploreLoader loader = new ExploreLoader($viewModel, $appContext, $completion);
      // invokeSuspend casts L$0 to CoroutineScope, so it must be set here before the body runs.
      loader.L$0 = value;
      return loader;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ExploreLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   // Launches both child coroutines in the receiver scope.
   @Override
   public final Object invokeSuspend(Object $$result) {
      AppUtils.throwOnFailure($$result);
      CoroutineScope $this$launch = (CoroutineScope)this.L$0;
      kotlinx.coroutines.BuildersKt.launch($this$launch, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MusicFlowCollector($viewModel).run(continuation));
      // Both launches use the default start, so they are scheduled at once and run concurrently,
      // and neither waits for the other.
      return kotlinx.coroutines.BuildersKt.launch($this$launch, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RewardAdInitializer($viewModel, $appContext).run(continuation));
   }
}
