/*
 * Keeps the suspended state of Painting4x4Widget.onRenderContent between suspensions. It holds the
 * painting, binding, image view, remote views, render data and one untyped saved object the call
 * had built so far.
 */
package app.widget.painting;

import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.data.PaintingResponse;
import io.belvinor.android.box.widget.painting.Painting4x4Widget;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Painting4x4RenderContinuation extends ContinuationImpl {
    public Object savedObject;
    public ImageView imageView;
    public final Painting4x4Widget target;
    public PaintingResponse painting;
    public Painting4x4Widget widget;
    public ViewBinding binding;
    public Object result;
    public RemoteViews remoteViews;
    public int label;
    public WidgetRenderData renderData;

    public Painting4x4RenderContinuation(Painting4x4Widget target, Continuation completion) {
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
