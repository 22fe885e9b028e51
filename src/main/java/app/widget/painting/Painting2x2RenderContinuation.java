/*
 * Keeps the suspended state of Painting2x2Widget.onRenderContent between suspensions. It holds the
 * painting, binding, image view, remote views and render data the call had built so far.
 */
package app.widget.painting;

import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.data.PaintingResponse;
import io.belvinor.android.box.widget.painting.Painting2x2Widget;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Painting2x2RenderContinuation extends ContinuationImpl {
    public PaintingResponse painting;
    public final Painting2x2Widget target;
    public Object result;
    public ViewBinding binding;
    public Painting2x2Widget widget;
    public ImageView imageView;
    public int label;
    public RemoteViews remoteViews;
    public WidgetRenderData renderData;

    public Painting2x2RenderContinuation(Painting2x2Widget target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The null arguments are passed because the saved fields, not the parameters, hold the
        // data needed to resume.
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.onRenderContent(null, null, this);
    }
}
