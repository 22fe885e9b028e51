/*
 * Holds the suspended state of BaseWidget.renderRemotePreview, keeping a second BaseWidget and a
 * WidgetRenderer across suspension. A resume writes its outcome into stateData rather than result,
 * sets the sign bit of suspendFlags and calls renderRemotePreview again with two nulls and this
 * object.
 */
package app.widget5;

import app.widget6.WidgetRenderer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderRemotePreviewContinuation extends ContinuationImpl {
    public BaseWidget renderer2;
    public Object result;
    public WidgetRenderer sizeInfo;
    public Object stateData;
    public int suspendFlags;
    public final BaseWidget renderer;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.stateData = arg2;
        // flag the continuation as resumed
        this.suspendFlags |= 0x80000000;
        return this.renderer.renderRemotePreview(null, null, this);
    }

    public RenderRemotePreviewContinuation(BaseWidget arg1, Continuation arg2) {
        super(arg2);
        this.renderer = arg1;
    }
}
