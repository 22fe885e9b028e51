/*
 * A one-argument suspend lambda that writes one randomly chosen string from its array under the
 * setting key key_calendar_clock_content and returns true. Every copy made by create shares the
 * same array.
 */
package app.widget.calendar;

import java.util.NoSuchElementException;

import app.widget4.AppSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SaveCalendarClockContentAction extends SuspendLambda implements Function1<Object, Object> {
    public final String[] calendarClockContents;

    public SaveCalendarClockContentAction(String[] arr, Continuation continuation) {
        super(1, continuation);
        this.calendarClockContents = arr;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SaveCalendarClockContentAction(this.calendarClockContents, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((SaveCalendarClockContentAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object arg3) {
        // Rethrows when the lambda was resumed with a failure, so no setting is written in that
        // case.
        ResultKt.throwOnFailure(arg3);
        String[] contents = this.calendarClockContents;
        // An empty array throws NoSuchElementException here, before nextInt would be called with a
        // bound of 0.
        if(contents.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // store a randomly picked entry
        AppSettings.putSetting("key_calendar_clock_content",
                contents[kotlin.random.Random.Default.nextInt(contents.length)]);
        return Boolean.TRUE;
    }
}
