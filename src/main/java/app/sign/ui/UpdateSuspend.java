package app.sign.ui;

import app.widget3.ExploreWidgetViewModel;

import o0o00OoO.OooO0o0_2;

import o0o00OO0.OooOOOo_2;

import o0o00o00.OooO_2;

import o0o00oOO.OooO0OO_2;

/**
 * Calls update on the view model once for each invocation.
 */
public final class UpdateSuspend extends OooO_2 implements OooO0OO_2 {
  public final ExploreWidgetViewModel viewModel;
  public UpdateSuspend(ExploreWidgetViewModel exploreWidgetViewModel, OooO0o0_2 continuation) {
    super(1, continuation);
    this.viewModel = exploreWidgetViewModel;
  }
  @Override public final OooO0o0_2 create(OooO0o0_2 completion) {
    UpdateSuspend suspend = new UpdateSuspend(this.viewModel, completion);
    return suspend;
  }
  @Override
  public final Object invoke(Object completion) {
    UpdateSuspend lambda = (UpdateSuspend) create((OooO0o0_2) completion);
    OooOOOo_2 unitValue = OooOOOo_2.OooO00o;
    lambda.invokeSuspend(unitValue);
    // The result of invokeSuspend is dropped, so the caller always gets OooOOOo_2.OooO00o.
    return unitValue;
  }
  @Override
  public final Object invokeSuspend(Object result) {
    app.errors.OooO0O0_2.Oooo0oo(result);
    this.viewModel.update();
    return OooOOOo_2.OooO00o;
  }
}
