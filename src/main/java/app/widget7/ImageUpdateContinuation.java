/*
 * Keeps the suspended state of DistanceWidget.buildWidget2x2, saving the image view, image
 * request, binding and other locals it reads again after resuming.
 */
package app.widget7;

import android.widget.ImageView;

import app.ui.binding.ImageTitleBinding;
import app.widget4.ImageUtils;

public final class ImageUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DistanceWidget outer;
    public Object distance;
    public Object payload;
    public ImageView imageView;
    public Object result;
    public int label;
    public Object savedValue;
    public ImageUtils request;
    public Object target;
    public Object savedState;
    public ImageTitleBinding loader;

    public ImageUpdateContinuation(DistanceWidget distanceWidget, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = distanceWidget;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit on label marks a resumption; buildWidget2x2 receives null for both leading
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.buildWidget2x2(null, null, this);
    }
}
