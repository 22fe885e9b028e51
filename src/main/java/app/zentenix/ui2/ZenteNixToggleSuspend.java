/*
 * Runs as a coroutine body that fetches the fragment's view model and writes a new value into its
 * enabledState flow. invoke builds a fresh instance through create and starts it with Unit.
 * invokeSuspend completes in a single pass with no suspension points, so it returns Unit rather
 * than a suspended marker.
 */
package app.zentenix.ui2;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that sets the view model's enabled flag from a fresh ZenteNixGuideAction.
 */
public final class ZenteNixToggleSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ZenteNixSettingFragment viewModel;

    public ZenteNixToggleSuspend(ZenteNixSettingFragment zenteNixSettingFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = zenteNixSettingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance tied to the same fragment. The scope argument is not
        // stored.
        return new ZenteNixToggleSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ZenteNixToggleSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        ZenteNixSettingFragment zenteNixSettingFragment = this.viewModel;
        ZenteNixViewModel zenteNixViewModel = zenteNixSettingFragment.getViewModel();
        ZenteNixGuideAction zenteNixGuideAction = new ZenteNixGuideAction(zenteNixSettingFragment, 0);
        MutableStateFlow enabledState = zenteNixViewModel.enabledState;
        // Atomically replace the flag with the guide action's result
        Object current;
        // The guide action sits in the loop condition, so it runs again on every retry. If another
        // thread writes between the read and compareAndSet, the loop rereads the value and tries
        // again.
        do {
            current = enabledState.getValue();
        } while (!enabledState.compareAndSet(current, (Boolean) zenteNixGuideAction.invoke()));
        return Unit.INSTANCE;
    }
}
