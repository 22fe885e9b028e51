/*
 * Holds the suspended state of BaseWidget.widgetSlotResponse. On resume it stores the outcome in
 * result, sets the sign bit of label and calls widgetSlotResponse on the captured renderer with
 * this object as the only argument.
 */
package app.widget5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SlotRenderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BaseWidget renderer;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.renderer.widgetSlotResponse(this);
    }

    public SlotRenderContinuation(BaseWidget arg1, Continuation arg2) {
        super(arg2);
        this.renderer = arg1;
    }
}
