/*
 * Resumption holder for FlowEmitter.emit that stores the incoming result and label, then re-enters
 * emit with a null value and itself as the continuation.
 */
package standby.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locale.FlowEmitter;

public final class StateEmitContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final FlowEmitter parent;

  public StateEmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
    super(continuation);
    this.parent = flowEmitter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.parent.emit(null, this);
  }
}
