/*
 * Keeps the suspended state of CommonSentenceWidget.onRenderContent between suspensions. It holds
 * the render data, two RemoteViews references, the widget and one saved int. On resume,
 * invokeSuspend passes this object back to onRenderContent with null arguments.
 */
package app.widget.sentence;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.sentence.CommonSentenceWidget;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SentenceRenderContinuation extends ContinuationImpl {
    public WidgetRenderData renderData;
    public RemoteViews remoteViews;
    public CommonSentenceWidget widget;
    public final CommonSentenceWidget target;
    public Object result;
    public int label;
    public RemoteViews savedRemoteViews;
    public int savedInt;

    public SentenceRenderContinuation(CommonSentenceWidget target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.onRenderContent(null, null, this);
    }
}
