/*
 * Keeps the suspended state of LogBuffer.execute, saving the owning LogBuffer between resumptions.
 */
package app.widget6;

public final class RenderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LogBuffer outer;
    public Object result;
    public LogBuffer owner;
    public int label;

    public RenderContinuation(LogBuffer widgetSettings, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = widgetSettings;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Flagging label with its sign bit marks a resumption before execute is re-entered with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
