/*
 * Holds the suspended state of BaseWidget.prepareRenderData$app; stateData, stateSlot and
 * stateIndex keep their values across suspension. On resume the outcome goes to result and the
 * sign bit to suspendFlags, not label. The method is then re-entered with 0 and this object.
 */
package app.widget5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareRenderDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object stateData;
    public Object stateSlot;
    public int stateIndex;
    public int suspendFlags;
    public final BaseWidget renderer;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.suspendFlags |= 0x80000000;
        return this.renderer.prepareRenderData$app(0, this);
    }

    public PrepareRenderDataContinuation(BaseWidget arg1, Continuation arg2) {
        super(arg2);
        this.renderer = arg1;
    }
}
