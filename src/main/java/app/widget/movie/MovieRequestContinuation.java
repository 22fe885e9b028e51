/*
 * A Kotlin coroutine continuation for MovieCalendarWidget.onRequest. invokeSuspend keeps the
 * resumed value and calls onRequest(null, this) again, with room for the widget and a String.
 */
package app.widget.movie;

import io.belvinor.android.box.widget.moviecalendar.MovieCalendarWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieRequestContinuation extends ContinuationImpl {
    public MovieCalendarWidget L$0;
    public String L$1;
    public int label;
    public Object result;
    public final /* synthetic */ MovieCalendarWidget this$0;

    public MovieRequestContinuation(MovieCalendarWidget movieCalendarWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = movieCalendarWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the step number, so step 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRequest(null, this);
    }
}
