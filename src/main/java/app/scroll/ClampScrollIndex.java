/*
 * Coroutine body that pulls a PagerState2's current index back inside a range of the given size,
 * writing the state only when the value changes. create copies owner and index into a fresh
 * instance for each run. invoke builds that instance and runs its body straight to completion.
 */
package app.scroll;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClampScrollIndex extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final PagerState2 owner;

    public ClampScrollIndex(PagerState2 owner, int index, Continuation $completion) {
        super(2, $completion);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ClampScrollIndex(owner, index, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClampScrollIndex instance = (ClampScrollIndex) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        instance.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        PagerState2 state = owner;
        // Keep the current index within [0, index - 1]
        int target = Math.min(index - 1, state.getCurrentIndex());
        // Negative results fall to 0. With index 0 the min gives -1, so the page becomes 0; with
        // index 5 and a current index of 7 it becomes 4.
        int clamped = target >= 0 ? target : 0;
        if (clamped != state.getCurrentIndex()) {
            state.currentIndexState.setValue(clamped);
        }
        return Unit.INSTANCE;
    }
}
