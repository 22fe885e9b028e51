/*
 * Suspension state for StandbyEntry.update: the public fields keep the context, the last result
 * and the label across a suspension, and invokeSuspend resumes by calling update again with null
 * arguments and this object as the continuation.
 */
package standby.widget;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatteryWidgetUpdateContinuation extends ContinuationImpl {
  public Context context;
  public Object result;
  public int label;
  public final StandbyEntry owner;

  public BatteryWidgetUpdateContinuation(StandbyEntry standbyEntry, ContinuationImpl continuation) {
    super(continuation);
    this.owner = standbyEntry;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    Object foundCodeBlocks = this.owner.update(null, null, null, this);
    return foundCodeBlocks;
  }
}
