/*
 * A coroutine body that, when launched, sets the captured visibility state to true and finishes
 * without suspending.
 */
package app.velroza;

import androidx.compose.runtime.MutableState;

import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class EnableTipCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState visibleState;

    public EnableTipCoroutine(MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visibleState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a fresh instance bound to its completion; the scope value is ignored.
        return new EnableTipCoroutine(this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableTipCoroutine coroutine = (EnableTipCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs directly with Unit, so the whole effect happens within this call and Unit
        // is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
        this.visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
