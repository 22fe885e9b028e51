/*
 * Coroutine body that snapshots the sign settings held in the activity's view model and packs
 * them, with the captured widget id, into a SignWidgetDbData. It then renders that record into the
 * captured RemoteViews through the captured widget. create copies all four captured values into a
 * fresh instance, and invoke runs that copy.
 */
package app.sign.ui;

import android.widget.RemoteViews;

import app.widget.data.SignWidgetDbData;

import io.belvinor.android.box.ui.sign.SignSettingActivity;
import io.belvinor.android.box.widget.sign.CommonSign4x2Widget;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RenderWidgetSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final SignSettingActivity activity;
  public final RemoteViews views;
  public final int widgetId;
  public final CommonSign4x2Widget widget;
  public RenderWidgetSuspend(CommonSign4x2Widget commonSign4x2Widget, RemoteViews remoteViews, int i, SignSettingActivity activivty, Continuation continuation) {
    super(2, continuation);
    this.widget = commonSign4x2Widget;
    this.views = remoteViews;
    this.widgetId = i;
    this.activity = activivty;
  }
  /**
   * The value argument is ignored, so the copy differs from the original only in its completion.
   */
  @Override public final Continuation create(Object value, Continuation completion) {
    int i = this.widgetId;
    SignSettingActivity activity = this.activity;
    RenderWidgetSuspend widget = new RenderWidgetSuspend(this.widget, this.views, i, activity, completion);
    return widget;
  }
  @Override
  public final Object invoke(Object parent, Object parent2) {
    // Runs a fresh copy made by create and always returns Unit.INSTANCE, whatever
    // invokeSuspend yields.
    RenderWidgetSuspend lambda = (RenderWidgetSuspend) ((RenderWidgetSuspend) create((CoroutineScope) parent, (Continuation) parent2));
    Unit unitValue = Unit.INSTANCE;
    lambda.invokeSuspend(unitValue);
    return unitValue;
  }
  @Override public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    int i = SignSettingActivity.$stable;
    SignSettingActivity activity = this.activity;
    // Each state holder's OooO0o0 is cast to MutableStateFlow and read once, so the record
    // reflects the values at this moment. signType, titleColor and backgroundColor must hold
    // Numbers read as ints, startTime and targetTime Numbers read as longs, and title a String.
    Number intValue = (Number) ((MutableStateFlow) activity.getViewModel().signType.OooO0o0).getValue();
    String str = (String) ((MutableStateFlow) activity.getViewModel().title.OooO0o0).getValue();
    Number intValue2 = (Number) ((MutableStateFlow) activity.getViewModel().titleColor.OooO0o0).getValue();
    Number intValue3 = (Number) ((MutableStateFlow) activity.getViewModel().backgroundColor.OooO0o0).getValue();
    Number longValue = (Number) ((MutableStateFlow) activity.getViewModel().startTime.OooO0o0).getValue();
    Number longValue2 = (Number) ((MutableStateFlow) activity.getViewModel().targetTime.OooO0o0).getValue();
    SignWidgetDbData data = new SignWidgetDbData(null, null, null, this.widgetId, intValue.intValue(), str, intValue2.intValue(), intValue3.intValue(), longValue.longValue(), longValue2.longValue(), 15);
    // render receives the views, 0 and the new record. Nothing from rendering is kept, and Unit is
    // returned.
    this.widget.render(this.views, 0, data);
    return Unit.INSTANCE;
  }
}
