package app.ui.vip;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import app.log.Logger;
import app.photo.setting.SettingsValueSupplier;

public final class ScrollAtEndCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState atEndState;
    public final ScrollState scrollState;
    public int value;
    public ScrollAtEndCollector(ScrollState scrollState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
        this.atEndState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScrollAtEndCollector scrollAtEndCollector = new ScrollAtEndCollector(this.scrollState, this.atEndState, continuation);
        // The emitted scroll offset goes into the fresh instance, and invokeSuspend reads it from
        // there.
        scrollAtEndCollector.value = ((Number) obj).intValue();
        return scrollAtEndCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        ScrollAtEndCollector scrollAtEndCollector = (ScrollAtEndCollector) create(Integer.valueOf(intValue), continuation);
        Unit unitValue = Unit.INSTANCE;
        // Nothing here suspends, so the call finishes at once and always yields Unit.
        scrollAtEndCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        int i = this.value;
        Logger.log(3, null, new SettingsValueSupplier(20));
        // True only on an exact match with the maximum offset. With no scrollable content both are
        // 0, so it reads true.
        this.atEndState.setValue(Boolean.valueOf(i == this.scrollState.getMaxValue()));
        return Unit.INSTANCE;
    }
}
