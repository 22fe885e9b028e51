/*
 * Carries the suspended state of the static MainApplication.initialize between suspension points.
 * On resumption it stores the result, sets the resume bit on label and re-enters initialize with
 * the same application and itself.
 */
package app.bootstrap;

import io.belvinor.android.box.MainApplication;

public final class MainAppContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public MainApplication application;
    public int label;
    /**
     * Application instance passed back to initialize on every resumption.
     */
    public final MainApplication mainApplication;

    public MainAppContinuation(MainApplication mainApplication, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.mainApplication = mainApplication;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainApplication.initialize(this.mainApplication, this);
    }
}
