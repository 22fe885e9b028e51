/*
 * Holds the continuation state for the 2x2 word widget's data query. On resume it records the
 * result and re-enters queryWidgetData with itself.
 */
package app.widget.word;

import io.belvinor.android.box.widget.word.CommonWord2x2Widget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonWord2x2Query extends ContinuationImpl {
    public Object resumeResult;
    public final CommonWord2x2Widget widget;
    public int label;
    public int stateFlags;

    public CommonWord2x2Query(CommonWord2x2Widget commonWord2x2Widget, Continuation continuation) {
        super(continuation);
        this.widget = commonWord2x2Widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resumeResult = obj;
        // Sets the sign bit so queryWidgetData can tell it has this frame back.
        stateFlags |= Integer.MIN_VALUE;
        // The return value, which may be the suspension marker, passes straight back to the caller
        // of invokeSuspend.
        return widget.queryWidgetData(0, this);
    }
}
