/*
 * Suspension state for PhotoWidgetStandby.loadPhotoViews: views, result and label persist across a
 * suspension, and invokeSuspend resumes by re-entering loadPhotoViews with two null arguments and
 * this object as the continuation.
 */
package standby.widget;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewsContinuation extends ContinuationImpl {
  public final PhotoWidgetStandby owner;
  public int label;
  public Object result;
  public RemoteViews views;


  public ViewsContinuation(PhotoWidgetStandby photoWidgetStandby, ContinuationImpl continuation) {
    super(continuation);
    this.owner = photoWidgetStandby;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadPhotoViews(null, null, this);
  }
}
