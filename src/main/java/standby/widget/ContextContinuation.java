/*
 * Suspension state for WidgetFactory.update: context, result and label survive a suspension, and
 * invokeSuspend resumes by re-entering update with three null arguments and this object as its
 * continuation.
 */
package standby.widget;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
  public Context context;
  public Object result;
  public int label;
  public final WidgetFactory owner;

  public ContextContinuation(WidgetFactory clockWidget, ContinuationImpl continuation) {
    super(continuation);
    this.owner = clockWidget;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.owner.update(null, null, null, this);
  }
}
