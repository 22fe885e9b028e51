/*
 * Carries the suspended state of AppUtilsKt.loadCalendarClockContent. On resume it stores the
 * outcome in result, sets the sign bit of label and re-enters that function with itself as the
 * only argument.
 */
package app.widget.calendar;

import app.birth.util.AppUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalendarSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return AppUtilsKt.loadCalendarClockContent(this);
    }

    public CalendarSuspendContinuation(Continuation arg1) {
        super(arg1);
    }
}
