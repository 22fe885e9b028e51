/*
 * Carries the suspended state of AppInitializer.initDeferredSdks between suspension points. On
 * resumption it records the result, sets the resume bit on label and calls that method again with
 * itself as the continuation.
 */
package app.bootstrap;

import android.app.Application;

public final class AppInitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Application application;
    public int label;
    /**
     * Receiver whose initDeferredSdks is re-entered. It is fixed at construction.
     */
    public final AppInitializer initializer;

    public AppInitContinuation(AppInitializer appInitializer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.initializer = appInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.initializer.initDeferredSdks(null, this);
    }
}
