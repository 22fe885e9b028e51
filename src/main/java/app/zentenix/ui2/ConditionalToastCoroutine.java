/*
 * Runs as a suspend lambda that starts the widget service with the stored context through
 * WidgetUtils.startWidgetServiceIntent, but only when the captured flag is true. When the flag is
 * false it finishes without doing anything. The coroutine machinery first calls create to bind a
 * fresh continuation, and invokeSuspend then performs the single non-suspending step and returns
 * Unit.
 */
package app.zentenix.ui2;

import android.content.Context;

import app.analytics.WidgetUtils;

public final class ConditionalToastCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Context context;

    /**
     * Arity 2 is passed to SuspendLambda to match the Function2 shape of (scope, continuation).
     */
    public ConditionalToastCoroutine(final boolean z, final Context context, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, final kotlin.coroutines.Continuation continuation) {
        return new ConditionalToastCoroutine(this.enabled, this.context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ConditionalToastCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure it is rethrown here, before any side effect runs.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            WidgetUtils.startWidgetServiceIntent(this.context);
        }
        return kotlin.Unit.INSTANCE;
    }
}
