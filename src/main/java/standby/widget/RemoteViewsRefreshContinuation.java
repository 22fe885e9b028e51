/*
 * Suspension state for WidgetRenderer.buildMusicBottom, holding the context, the main and footer
 * RemoteViews, the result and the label across a suspension; invokeSuspend resumes by calling
 * buildMusicBottom again with three null arguments and this object as continuation.
 */
package standby.widget;

import android.content.Context;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsRefreshContinuation extends ContinuationImpl {
  public Context context;
  public RemoteViews footerViews;
  public RemoteViews views;
  public Object result;
  public int label;
  public final WidgetRenderer owner;

  public RemoteViewsRefreshContinuation(WidgetRenderer widgetRenderer, ContinuationImpl continuation) {
    super(continuation);
    this.owner = widgetRenderer;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    Object foundCodeBlocks = this.owner.buildMusicBottom(null, null, null, this);
    return foundCodeBlocks;
  }
}
