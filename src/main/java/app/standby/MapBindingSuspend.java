package app.standby;

import java.util.Map;

import app.compose.ComposeFunction2;
import app.coroutine.CoroutineContinuation;
import app.coroutine.impl.SuspendLambdaBase;
import app.coroutine.scope.CoroutineLauncher;
import app.coroutine.scope.CoroutineScopeHolder;
import app.errors.AppUtils;
import app.util.UnitValue;

/**
 * Starts a widget refresh in the scope this lambda was created with.
 */
public final class MapBindingSuspend extends SuspendLambdaBase implements ComposeFunction2 {

    public Object scope;
    public final VisibilityAnimator viewModel;
    public final Object map;

    public MapBindingSuspend(Map map, VisibilityAnimator visibilityAnimator, CoroutineContinuation continuation) {
        super(2, continuation);
        this.viewModel = visibilityAnimator;
        this.map = map;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        MapBindingSuspend mapBindingSuspend = new MapBindingSuspend((Map) this.map, this.viewModel, continuation);
        // The scope is kept so invokeSuspend can launch a child coroutine in it.
        mapBindingSuspend.scope = obj;
        return mapBindingSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapBindingSuspend mapBindingSuspend = (MapBindingSuspend) create((CoroutineScopeHolder) obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        mapBindingSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) this.scope;
        // The launched job is not awaited, so this returns Unit while the refresh may still be
        // running.
        CoroutineLauncher.launch(coroutineScope, null, 0, new RefreshStandbyWidgetsAction((Map) this.map, this.viewModel, null), 3);
        return UnitValue.INSTANCE;
    }
}
