/*
 * Holds the continuation state for the trend widget's suspending data query. When resumed, it
 * stores the incoming result and calls queryWidgetData again with itself as the continuation.
 */
package app.trend2;

import io.belvinor.android.box.widget.trend.Trend4x2Widget;

import app.widget.data.TrendWidgetDbData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrendWidgetQuery extends ContinuationImpl {
    public TrendWidgetDbData source;
    public Object resumeResult;
    public final Trend4x2Widget widget;
    public int stateFlags;

    public TrendWidgetQuery(Trend4x2Widget trend4x2Widget, Continuation continuation) {
        super(continuation);
        this.widget = trend4x2Widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resumeResult = obj;
        // Sets the sign bit as a flag that queryWidgetData reads when it gets this frame back.
        stateFlags |= Integer.MIN_VALUE;
        // Whatever this call returns, including the coroutine suspension marker, goes back to the
        // caller of invokeSuspend.
        return widget.queryWidgetData(0, this);
    }
}
