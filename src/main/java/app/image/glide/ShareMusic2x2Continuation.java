/*
 * Lets CommonShareMusic2x2Widget.onRenderContent suspend and later resume. The RemoteViews, the
 * widget reference and the WidgetRenderData are held in L$0 to L$2, and invokeSuspend calls
 * onRenderContent again on the owning widget.
 */
package app.image.glide;

import android.widget.RemoteViews;

import app.widget6.WidgetRenderData;

import io.belvinor.android.box.widget.sharemusic.CommonShareMusic2x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareMusic2x2Continuation extends ContinuationImpl {
    public RemoteViews L$0;
    public CommonShareMusic2x2Widget L$1;
    public WidgetRenderData L$2;
    public Object result;
    public int label;
    public final CommonShareMusic2x2Widget this$0;

    public ShareMusic2x2Continuation(CommonShareMusic2x2Widget this$0, Continuation continuation) {
        super(continuation);
        // The widget that started the render is kept so that resumption runs on that same
        // instance.
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRenderContent(null, null, this);
    }
}
