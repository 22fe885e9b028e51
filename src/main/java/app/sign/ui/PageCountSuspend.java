/*
 * Coroutine body that calls insertWidget on the captured explore view model and returns its int
 * result boxed as an Integer.
 */
package app.sign.ui;

import app.widget3.ExploreWidgetViewModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class PageCountSuspend extends SuspendLambda implements Function1<Object, Object> {
  public final ExploreWidgetViewModel viewModel;
  public PageCountSuspend(ExploreWidgetViewModel exploreWidgetViewModel, Continuation continuation) {
    super(1, continuation);
    this.viewModel = exploreWidgetViewModel;
  }
  /**
   * Each call builds a new instance bound to the same view model and the given completion.
   */
  @Override public final Continuation create(Continuation completion) {
    PageCountSuspend suspend = new PageCountSuspend(this.viewModel, completion);
    return suspend;
  }
  @Override
  public final Object invoke(Object completion) {
    // Unlike the Unit-returning bodies nearby, invoke returns whatever invokeSuspend yields, here
    // the boxed insertWidget result.
    PageCountSuspend lambda = (PageCountSuspend) create((Continuation) completion);
    return lambda.invokeSuspend(Unit.INSTANCE);
  }
  @Override public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    return new Integer(this.viewModel.insertWidget());
  }
}
