/*
 * A coroutine body that reads a Compose State holding a Boolean and passes its current value to
 * the onChanged callback. Each invoke builds a fresh instance through create and runs it to the
 * end at once, because the body has no suspension point.
 */
package app.standby;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.Unit;

public final class BooleanStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 onChanged;
    public final State state;

    public BooleanStateCollector(Function1 function1, State state, Continuation continuation) {
        super(2, continuation);
        this.onChanged = function1;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanStateCollector(this.onChanged, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanStateCollector booleanStateCollector = (BooleanStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        booleanStateCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // The cast and unboxing throw if the state holds null or a non-Boolean value; the value is
        // boxed again with Boolean.valueOf before onChanged gets it.
        this.onChanged.invoke(Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
