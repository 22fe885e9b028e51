/*
 * Suspension state for WidgetRenderer.buildStandbyWidget, keeping the RemoteViews under
 * construction with the result and label; invokeSuspend resumes by calling buildStandbyWidget
 * again with two null arguments and this object as its continuation.
 */
package standby.widget;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsUpdateContinuation extends ContinuationImpl {
  public RemoteViews views;
  public Object result;
  public int label;
  public final WidgetRenderer owner;

  public RemoteViewsUpdateContinuation(WidgetRenderer widgetRenderer, ContinuationImpl continuation) {
    super(continuation);
    this.owner = widgetRenderer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    Object foundCodeBlocks = this.owner.buildStandbyWidget(null, null, this);
    return foundCodeBlocks;
  }
}
