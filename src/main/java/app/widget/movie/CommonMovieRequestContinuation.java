/*
 * A Kotlin coroutine continuation for CommonMovieCalendarWidget.onRequest. invokeSuspend saves the
 * resumed value and calls onRequest(null, this), so the request continues through this object,
 * which has room for the widget and a String.
 */
package app.widget.movie;

import io.belvinor.android.box.widget.moviecalendar.CommonMovieCalendarWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonMovieRequestContinuation extends ContinuationImpl {
    public CommonMovieCalendarWidget L$0;
    public String L$1;
    public int label;
    public Object result;
    public final /* synthetic */ CommonMovieCalendarWidget this$0;

    public CommonMovieRequestContinuation(CommonMovieCalendarWidget commonMovieCalendarWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonMovieCalendarWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the step count in the low bits
        // stays readable.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRequest(null, this);
    }
}
