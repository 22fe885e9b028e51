/*
 * Keeps the suspended state of Painting4x2Widget.onRenderContent between suspensions. It holds the
 * painting, two WidgetBinding references, the image view, remote views and render data the call
 * had built so far.
 */
package app.widget.painting;

import android.widget.ImageView;
import android.widget.RemoteViews;

import io.belvinor.android.box.data.PaintingResponse;
import io.belvinor.android.box.widget.painting.Painting4x2Widget;

import app.widget.binding.WidgetBinding;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Painting4x2RenderContinuation extends ContinuationImpl {
    public PaintingResponse painting;
    public final Painting4x2Widget target;
    public Object result;
    public WidgetBinding binding;
    public ImageView imageView;
    public RemoteViews remoteViews;
    public WidgetBinding savedBinding;
    public int label;
    public Painting4x2Widget widget;
    public WidgetRenderData renderData;

    public Painting4x2RenderContinuation(Painting4x2Widget target, Continuation completion) {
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
