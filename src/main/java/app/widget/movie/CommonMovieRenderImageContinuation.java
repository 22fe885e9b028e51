/*
 * A Kotlin coroutine continuation for CommonMovieCalendarWidget.renderImage. When resumed, it
 * records the value in result and re-enters renderImage with itself. Its fields have room for the
 * widget, a RemoteViews, a String and an int.
 */
package app.widget.movie;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.moviecalendar.CommonMovieCalendarWidget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonMovieRenderImageContinuation extends ContinuationImpl {
    public int I$0;
    public CommonMovieCalendarWidget L$0;
    public RemoteViews L$1;
    public String L$2;
    public int label;
    public Object result;
    public final /* synthetic */ CommonMovieCalendarWidget this$0;

    public CommonMovieRenderImageContinuation(CommonMovieCalendarWidget commonMovieCalendarWidget, Continuation continuation) {
        super(continuation);
        this.this$0 = commonMovieCalendarWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption while the low bits keep the step, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderImage(null, 0, null, this);
    }
}
