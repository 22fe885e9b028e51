/*
 * A coroutine body that takes a CoroutineScope and launches a separate RefreshStandbyWidgetsAction
 * coroutine in it, carrying the map and the VisibilityAnimator. create stores the scope on the new
 * instance, and invoke runs create and then invokeSuspend directly.
 */
package app.standby;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.Unit;

public final class MapBindingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; holds the CoroutineScope that invokeSuspend launches into.
     */
    public Object scope;
    public final VisibilityAnimator viewModel;
    public final Object map;

    public MapBindingSuspend(Map map, VisibilityAnimator visibilityAnimator, Continuation continuation) {
        super(2, continuation);
        this.viewModel = visibilityAnimator;
        this.map = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MapBindingSuspend mapBindingSuspend = new MapBindingSuspend((Map) this.map, this.viewModel, continuation);
        mapBindingSuspend.scope = obj;
        return mapBindingSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapBindingSuspend mapBindingSuspend = (MapBindingSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        mapBindingSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Nothing here waits on the launched work; the launch result is discarded and the body
        // returns Unit right away.
        CoroutineLauncher.launch(coroutineScope, null, 0, new RefreshStandbyWidgetsAction((Map) this.map, this.viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
