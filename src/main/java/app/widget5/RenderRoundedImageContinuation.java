/*
 * Holds the suspended state of the nine-argument BaseWidget.renderRoundedImage overload. The image
 * list and its index, the RemoteViews, a Size, a width and stateData survive suspension. Resuming
 * stores the outcome in result, sets the sign bit of suspendFlags and calls that overload with
 * null or zero for every argument except this object.
 */
package app.widget5;

import android.util.Size;
import android.widget.RemoteViews;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderRoundedImageContinuation extends ContinuationImpl {
    public int index;
    public List images;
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
        return this.renderer.renderRoundedImage(null, 0, 0, null, 0, null, 0, null, this);
    }

    public RenderRoundedImageContinuation(BaseWidget arg1, Continuation arg2) {
        super(arg2);
        this.renderer = arg1;
    }
}
