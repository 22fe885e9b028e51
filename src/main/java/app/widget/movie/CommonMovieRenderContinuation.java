/*
 * A Kotlin coroutine continuation for CommonMovieCalendarWidget.render. On resumption,
 * invokeSuspend stores the resumed value and calls render again with this object. Its public
 * fields have room for the widget, a RemoteViews, a MovieCalendarResponse and an int.
 */
package app.widget.movie;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.MovieCalendarResponse;
import io.belvinor.android.box.widget.moviecalendar.CommonMovieCalendarWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonMovieRenderContinuation extends ContinuationImpl {
    public int I$0;
    public CommonMovieCalendarWidget L$0;
    public RemoteViews L$1;
    public MovieCalendarResponse L$2;
    public int label;
    public Object result;
    public final /* synthetic */ CommonMovieCalendarWidget this$0;

    public CommonMovieRenderContinuation(CommonMovieCalendarWidget commonMovieCalendarWidget, Continuation continuation) {
        // The superclass keeps the caller's continuation, which is resumed when render completes.
        super(continuation);
        this.this$0 = commonMovieCalendarWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption and leaves the step number in the
        // low bits; for example, 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.render(null, 0, null, this);
    }
}
