/*
 * Coroutine body that runs WidgetUtils.initLocation with the Application captured at construction.
 * create builds a fresh instance for each start, and invoke chains create with
 * invokeSuspend(Unit), so each call runs once on its own copy.
 */
package app.bootstrap;

import android.app.Application;

import app.analytics.WidgetUtils;
import app.errors.AppUtils;

public final class AppInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Application application;

    public AppInitCoroutine(Application application, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AppInitCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast here and never stored or read by the body.
        return ((AppInitCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the value handed in represents a failure, it is thrown here before any work runs.
        AppUtils.throwOnFailure(obj);
        WidgetUtils.INSTANCE.initLocation(this.application);
        return kotlin.Unit.INSTANCE;
    }
}
