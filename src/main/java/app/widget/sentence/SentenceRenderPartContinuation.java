/*
 * Keeps the suspended state of SentenceWidget.render between suspensions: the widget, its
 * RemoteViews and one saved int. On resume, invokeSuspend calls render with null and 0, leaving
 * the saved fields to supply the state.
 */
package app.widget.sentence;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.sentence.SentenceWidget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SentenceRenderPartContinuation extends ContinuationImpl {
    public final SentenceWidget target;
    public Object result;
    public int label;
    public RemoteViews remoteViews;
    public SentenceWidget widget;
    public int savedInt;

    public SentenceRenderPartContinuation(SentenceWidget target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.render(null, 0, this);
    }
}
