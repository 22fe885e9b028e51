package app.sign.ui;

import android.widget.RemoteViews;

import app.widget.data.SignWidgetDbData;

import io.belvinor.android.box.ui.sign.SignSettingActivity;
import io.belvinor.android.box.widget.sign.CommonSign4x2Widget;

import o0o0O0O0.Oooo000_2;

import o0o0O0OO.o00oO0O_2;

import o0o00OoO.OooO0o0_2;

import o0o00OO0.OooOOOo_2;

import o0o00o00.OooO_2;

/**
 * Renders views for widgetId from the view model's current values. The data record is built only
 * for this render call.
 */
public final class RenderWidgetSuspend extends OooO_2 implements o0o00oOO.OooO0o0_2 {
  public final SignSettingActivity activity;
  public final RemoteViews views;
  public final int widgetId;
  public final CommonSign4x2Widget widget;
  public RenderWidgetSuspend(CommonSign4x2Widget commonSign4x2Widget, RemoteViews remoteViews, int i, SignSettingActivity activivty, OooO0o0_2 continuation) {
    super(2, continuation);
    this.widget = commonSign4x2Widget;
    this.views = remoteViews;
    this.widgetId = i;
    this.activity = activivty;
  }
  @Override public final OooO0o0_2 create(Object value, OooO0o0_2 completion) {
    int i = this.widgetId;
    SignSettingActivity activity = this.activity;
    RenderWidgetSuspend widget = new RenderWidgetSuspend(this.widget, this.views, i, activity, completion);
    return widget;
  }
  @Override
  public final Object invoke(Object parent, Object parent2) {
    // Runs a fresh copy made by create and always returns OooOOOo_2.OooO00o, whatever
    // invokeSuspend yields.
    RenderWidgetSuspend lambda = (RenderWidgetSuspend) ((RenderWidgetSuspend) create((Oooo000_2) parent, (OooO0o0_2) parent2));
    OooOOOo_2 unitValue = OooOOOo_2.OooO00o;
    lambda.invokeSuspend(unitValue);
    return unitValue;
  }
  @Override public final Object invokeSuspend(Object result) {
    app.errors.OooO0O0_2.Oooo0oo(result);
    int i = SignSettingActivity.stable;
    SignSettingActivity activity = this.activity;
    // Each value is read once at this point, so later changes need another run. A null numeric
    // value throws when unboxed below.
    Number intValue = (Number) ((o00oO0O_2) activity.getViewModel().signType.OooO0o0).getValue();
    String str = (String) ((o00oO0O_2) activity.getViewModel().title.OooO0o0).getValue();
    Number intValue2 = (Number) ((o00oO0O_2) activity.getViewModel().titleColor.OooO0o0).getValue();
    Number intValue3 = (Number) ((o00oO0O_2) activity.getViewModel().backgroundColor.OooO0o0).getValue();
    Number longValue = (Number) ((o00oO0O_2) activity.getViewModel().startTime.OooO0o0).getValue();
    Number longValue2 = (Number) ((o00oO0O_2) activity.getViewModel().targetTime.OooO0o0).getValue();
    // widgetId fills the fourth argument, and the values that follow keep the order in which they
    // were read.
    SignWidgetDbData data = new SignWidgetDbData(null, null, null, this.widgetId, intValue.intValue(), str, intValue2.intValue(), intValue3.intValue(), longValue.longValue(), longValue2.longValue(), 15);
    this.widget.render(this.views, 0, data);
    return OooOOOo_2.OooO00o;
  }
}
