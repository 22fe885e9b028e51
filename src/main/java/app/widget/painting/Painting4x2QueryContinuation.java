/*
 * Keeps the suspended state of Painting4x2Widget.queryWidgetData between suspensions: the resumed
 * result, the label and one saved int. On resume, invokeSuspend passes this object back to
 * queryWidgetData.
 */
package app.widget.painting;

import io.belvinor.android.box.widget.painting.Painting4x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Painting4x2QueryContinuation extends ContinuationImpl {
    public final Painting4x2Widget target;
    public Object result;
    public int savedInt;
    public int label;

    public Painting4x2QueryContinuation(Painting4x2Widget target, Continuation completion) {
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
