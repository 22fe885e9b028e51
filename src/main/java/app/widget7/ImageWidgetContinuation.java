/*
 * Keeps the suspended state of DistanceWidget.buildWidget4x2, saving the image view, request,
 * binding and color index it reuses once resumed.
 */
package app.widget7;

import android.widget.ImageView;

import app.ui.binding.SimpleImageBinding;
import app.widget4.ImageUtils;

public final class ImageWidgetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DistanceWidget outer;
    public Object distance;
    public Object payload;
    public Object result;
    public int label;
    public ImageUtils request;
    public Object resumeValue;
    public Object target;
    public Object colorIndex;
    public ImageView imageView;
    public SimpleImageBinding loader;

    public ImageWidgetContinuation(DistanceWidget distanceWidget, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = distanceWidget;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // The resume value lands in resumeValue, leaving the result field untouched, before label
        // gets its sign bit and the call passes nulls plus this frame.
        this.resumeValue = o;
        this.label |= Integer.MIN_VALUE;
        return this.outer.buildWidget4x2(null, null, this);
    }
}
