/*
 * Coroutine body that writes a fixed text to the owner's title; it has no suspension point, so
 * each run completes within one invokeSuspend call.
 */
package app.lucky;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.errors.AppUtils;

public final class LuckyMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarClockSettingHandler owner;

    public LuckyMessageAction(CalendarClockSettingHandler calendarClockSettingHandler, Continuation continuation) {
        super(2, continuation);
        this.owner = calendarClockSettingHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance tied to the given continuation, with the same owner.
        return new LuckyMessageAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not otherwise used.
        LuckyMessageAction luckyMessageAction = (LuckyMessageAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        luckyMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume value with AppUtils.throwOnFailure before the title is set.
        AppUtils.throwOnFailure(obj);
        this.owner.title.setValue("好运满满");
        return Unit.INSTANCE;
    }
}
