/*
 * Holds the continuation state for the 4x2 word widget's data query. On resume it keeps the result
 * and hands itself back to queryWidgetData.
 */
package app.widget.word;

import io.belvinor.android.box.widget.word.CommonWord4x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonWord4x2Query extends ContinuationImpl {
    public int label;
    public Object resumeResult;
    public int stateFlags;
    public final CommonWord4x2Widget widget;

    public CommonWord4x2Query(CommonWord4x2Widget commonWord4x2Widget, Continuation continuation) {
        super(continuation);
        this.widget = commonWord4x2Widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sets the sign bit, a flag queryWidgetData reads on getting this frame back.
        this.stateFlags |= Integer.MIN_VALUE;
        // Returns the call's result unchanged, including any suspension marker.
        return this.widget.queryWidgetData(0, this);
    }
}
