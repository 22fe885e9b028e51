/*
 * Keeps the suspended state of CommonSentenceWidget.queryWidgetData between suspensions: the
 * resumed result, the label and one saved int. On resume, invokeSuspend passes this object back to
 * queryWidgetData.
 */
package app.widget.sentence;

import io.belvinor.android.box.widget.sentence.CommonSentenceWidget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SentenceQueryContinuation extends ContinuationImpl {
    public final CommonSentenceWidget target;
    public Object result;
    public int savedInt;
    public int label;

    public SentenceQueryContinuation(CommonSentenceWidget target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks this instance as being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.target.queryWidgetData(0, this);
    }
}
