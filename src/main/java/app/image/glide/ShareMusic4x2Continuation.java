/*
 * Lets CommonShareMusic4x2Widget.onRenderContent pause at a suspension point and continue later. A
 * RemoteViews, a widget reference and a WidgetRenderData are held between steps, and invokeSuspend
 * calls onRenderContent again on the owning widget.
 */
package app.image.glide;

import android.widget.RemoteViews;

import app.widget6.WidgetRenderData;

import io.belvinor.android.box.widget.sharemusic.CommonShareMusic4x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareMusic4x2Continuation extends ContinuationImpl {
    public RemoteViews L$0;
    public CommonShareMusic4x2Widget L$1;
    public WidgetRenderData L$2;
    public Object result;
    public int label;
    public final CommonShareMusic4x2Widget this$0;

    public ShareMusic4x2Continuation(CommonShareMusic4x2Widget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so onRenderContent can reuse this object and
        // its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRenderContent(null, null, this);
    }
}
