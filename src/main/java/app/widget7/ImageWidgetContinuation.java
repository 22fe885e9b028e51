package app.widget7;

import android.widget.ImageView;

import app.ui.binding.SimpleImageBinding;
import app.widget4.ImageUtils;

/**
 * Keeps buildWidget4x2's locals while it is suspended; the resumed value goes into resumeValue,
 * not result.
 */
public final class ImageWidgetContinuation extends o0o00o00.OooO0OO_2 {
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

    public ImageWidgetContinuation(DistanceWidget distanceWidget, o0o00o00.OooO0OO_2 continuation) {
        super(continuation);
        this.outer = distanceWidget;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.resumeValue = o;
        // Setting the sign bit marks a resume; the null arguments are ignored because the state
        // lives here.
        this.label |= Integer.MIN_VALUE;
        return this.outer.buildWidget4x2(null, null, this);
    }
}
