/*
 * Behaves like EnableTipCoroutine: a launched instance sets the captured visibility state to true
 * in one pass that never suspends.
 */
package app.velroza;

import androidx.compose.runtime.MutableState;

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class EnableTipCoroutineCopy extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState visibleState;

    public EnableTipCoroutineCopy(MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visibleState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies only the state into a new instance tied to the given continuation.
        return new EnableTipCoroutineCopy(this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableTipCoroutineCopy coroutine = (EnableTipCoroutineCopy) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend runs at once with Unit as its result, and invoke then returns Unit itself.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
        // Writing the snapshot state makes any composition that reads it recompose with the new
        // value.
        this.visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
