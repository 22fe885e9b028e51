/*
 * Suspension state for WidgetRenderer.updateMusicCover$app, holding the context and the
 * RemoteViews being built plus the result and label; invokeSuspend resumes by calling that method
 * again with null arguments and this object as continuation.
 */
package standby.widget;

import android.content.Context;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextViewsContinuation extends ContinuationImpl {
  public Context context;
  public int label;
  public final WidgetRenderer owner;
  public RemoteViews views;
  public Object result;


  public ContextViewsContinuation(WidgetRenderer widgetRenderer, ContinuationImpl continuation) {
    super(continuation);
    this.owner = widgetRenderer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.owner.updateMusicCover$app(null, null, null, this);
  }
}
