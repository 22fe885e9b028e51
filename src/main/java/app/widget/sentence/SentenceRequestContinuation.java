/*
 * Keeps the suspended state of SentenceWidget.onRequest between suspensions, including the widget
 * and a saved text string. On resume, invokeSuspend passes this object back to onRequest with a
 * null argument.
 */
package app.widget.sentence;

import io.belvinor.android.box.widget.sentence.SentenceWidget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SentenceRequestContinuation extends ContinuationImpl {
    public final SentenceWidget target;
    public Object result;
    public SentenceWidget widget;
    public String text;
    public int label;

    public SentenceRequestContinuation(SentenceWidget target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.onRequest(null, this);
    }
}
