package app.sign.ui;

import app.widget3.ExploreWidgetViewModel;

import o0o00OoO.OooO0o0_2;

import o0o00OO0.OooOOOo_2;

import o0o00o00.OooO_2;

import o0o00oOO.OooO0OO_2;

/**
 * One-argument body that inserts a widget through the view model.
 */
public final class PageCountSuspend extends OooO_2 implements OooO0OO_2 {
  public final ExploreWidgetViewModel viewModel;
  public PageCountSuspend(ExploreWidgetViewModel exploreWidgetViewModel, OooO0o0_2 continuation) {
    super(1, continuation);
    this.viewModel = exploreWidgetViewModel;
  }
  @Override public final OooO0o0_2 create(OooO0o0_2 completion) {
    PageCountSuspend suspend = new PageCountSuspend(this.viewModel, completion);
    return suspend;
  }
  @Override
  public final Object invoke(Object completion) {
    PageCountSuspend lambda = (PageCountSuspend) create((OooO0o0_2) completion);
    // Unlike the other bodies here, invoke returns invokeSuspend's result, so the caller receives
    // the Integer from insertWidget.
    return lambda.invokeSuspend(OooOOOo_2.OooO00o);
  }
  @Override public final Object invokeSuspend(Object result) {
    app.errors.OooO0O0_2.Oooo0oo(result);
    return new Integer(this.viewModel.insertWidget());
  }
}
