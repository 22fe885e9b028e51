/*
 * A Kotlin coroutine continuation for MovieCalendarWidget.render. invokeSuspend stores the resumed
 * value and re-enters render with itself. Its fields have room for the widget, a RemoteViews, a
 * MovieCalendarResponse and an int.
 */
package app.widget.movie;

import android.widget.RemoteViews;

import io.belvinor.android.box.data.MovieCalendarResponse;
import io.belvinor.android.box.widget.moviecalendar.MovieCalendarWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieRenderContinuation extends ContinuationImpl {
    public int I$0;
    public MovieCalendarWidget L$0;
    public RemoteViews L$1;
    public MovieCalendarResponse L$2;
    public int label;
    public Object result;
    public final /* synthetic */ MovieCalendarWidget this$0;

    public MovieRenderContinuation(MovieCalendarWidget movieCalendarWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = movieCalendarWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // render receives null, 0 and null for its other parameters, so only this object brings
        // the resumed value and the saved fields into the call.
        return this.this$0.render(null, 0, null, this);
    }
}
