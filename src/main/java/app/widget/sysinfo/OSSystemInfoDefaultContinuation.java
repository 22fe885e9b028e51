/*
 * Keeps the state of a suspended OSSystemInfo4x2Widget.onRenderDefault call; with only result and
 * label, it has no fields for values carried across the suspension.
 */
package app.widget.sysinfo;

import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class OSSystemInfoDefaultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OSSystemInfo4x2Widget widget;

    public OSSystemInfoDefaultContinuation(OSSystemInfo4x2Widget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters onRenderDefault with this continuation last, after label's sign bit has been
        // set to mark the resume.
        return this.widget.onRenderDefault(null, 0, this);
    }
}
