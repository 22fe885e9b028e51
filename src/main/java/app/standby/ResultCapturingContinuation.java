/*
 * Continuation object for a suspended ScrollVisibilityCollector.checkVisibility call: on resume it
 * records the result, sets the sign bit of label and calls checkVisibility again, passing itself.
 */
package app.standby;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultCapturingContinuation extends ContinuationImpl {

    /**
     * The collector to resume into; it is separate from the mutable owner field, which this class
     * does not write.
     */
    public final ScrollVisibilityCollector outer;
    public Object result;
    public boolean flag;
    public int label;
    public boolean started;
    public ScrollVisibilityCollector owner;

    public ResultCapturingContinuation(ScrollVisibilityCollector scrollVisibilityCollector, Continuation continuation) {
        super(continuation);
        this.outer = scrollVisibilityCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.checkVisibility(null, this);
    }
}
