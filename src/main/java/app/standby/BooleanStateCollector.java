package app.standby;

import androidx.compose.runtime.State;

import app.compose.ComposeFunction1;
import app.compose.ComposeFunction2;
import app.coroutine.CoroutineContinuation;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.scope.CoroutineScopeHolder;
import app.errors.AppUtils;
import app.util.UnitValue;

/**
 * Reads the state once per run and reports its current value to onChanged.
 */
public final class BooleanStateCollector extends SuspendLambdaBase implements ComposeFunction2 {

    public final ComposeFunction1 onChanged;
    public final State state;

    public BooleanStateCollector(ComposeFunction1 function1, State state, CoroutineContinuation continuation) {
        super(2, continuation);
        this.onChanged = function1;
        this.state = state;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new BooleanStateCollector(this.onChanged, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it straight through without suspending, then
        // returns Unit.
        BooleanStateCollector booleanStateCollector = (BooleanStateCollector) create((CoroutineScopeHolder) obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        booleanStateCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // A state value that is null or not a Boolean fails here with an exception, before
        // onChanged runs.
        this.onChanged.invoke(Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue()));
        return UnitValue.INSTANCE;
    }
}
