package app.zentenix.ui;

import android.content.Context;

import app.errors.AppUtils;

import o0o00OoO.Continuation;
import o0o00OO0.Unit;
import o0o00o00.SuspendLambda;
import o0o00oOO.Function2;
import o0o0O0O0.CoroutineScope;
import o0o0O0O0.Oooo00O_2;

public final class ExploreLoader extends SuspendLambda implements Function2 {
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
      // Keeps the scope passed to create so invokeSuspend can start both children in it.
      loader.L$0 = value;
      return loader;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Unlike the other lambdas in this package, invoke returns the body's result.
      return ((ExploreLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   // Launches both child coroutines in the receiver scope.
   @Override
   public final Object invokeSuspend(Object $$result) {
      AppUtils.throwOnFailure($$result);
      CoroutineScope $this$launch = (CoroutineScope)this.L$0;
      // The first call's result is discarded. Only the second call's result is returned.
      Oooo00O_2.OooOoO($this$launch, null, 0, new HighPriorityMusicPlayer($viewModel, null), 3);
      return Oooo00O_2.OooOoO($this$launch, null, 0, new FirstCallbackToggle($viewModel, $appContext, null), 3);
   }
}
