/*
 * Coroutine body that calls update on the captured explore view model. invoke makes a fresh copy
 * through create, runs it once, and hands back Unit.
 */
package app.sign.ui;

import app.widget3.ExploreWidgetViewModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class UpdateSuspend extends SuspendLambda implements Function1<Object, Object> {
  public final ExploreWidgetViewModel viewModel;
  public UpdateSuspend(ExploreWidgetViewModel exploreWidgetViewModel, Continuation continuation) {
    super(1, continuation);
    this.viewModel = exploreWidgetViewModel;
  }
  /**
   * Each call returns a new instance tied to the same view model and the supplied completion.
   */
  @Override public final Continuation create(Continuation completion) {
    UpdateSuspend suspend = new UpdateSuspend(this.viewModel, completion);
    return suspend;
  }
  @Override
  public final Object invoke(Object completion) {
    UpdateSuspend lambda = (UpdateSuspend) create((Continuation) completion);
    Unit unitValue = Unit.INSTANCE;
    lambda.invokeSuspend(unitValue);
    // The result of invokeSuspend is dropped, so the caller always gets Unit.INSTANCE.
    return unitValue;
  }
  @Override
  public final Object invokeSuspend(Object result) {
    // A failed result is rethrown before update runs, so update is skipped when the resumed value
    // carries an exception.
    kotlin.ResultKt.throwOnFailure(result);
    this.viewModel.update();
    return Unit.INSTANCE;
  }
}
