/*
 * Holds the suspended state of the eight-argument BaseWidget.renderRoundedImage overload, the one
 * without an image list. The RemoteViews, Size, width, index and stateData survive suspension. A
 * resume stores the outcome in result, sets the sign bit of suspendFlags and re-enters that
 * overload with null or zero plus this object.
 */
package app.widget5;

import android.util.Size;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderRoundedImageSmallContinuation extends ContinuationImpl {
    public int index;
    public int label;
    public RemoteViews remoteViews;
    public Object result;
    public Size size;
    public Object stateData;
    public int width;
    public int suspendFlags;
    public final BaseWidget renderer;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.suspendFlags |= 0x80000000;
        return this.renderer.renderRoundedImage(null, 0, 0, null, 0, null, 0, this);
    }

    public RenderRoundedImageSmallContinuation(BaseWidget arg1, Continuation arg2) {
        super(arg2);
        this.renderer = arg1;
    }
}
