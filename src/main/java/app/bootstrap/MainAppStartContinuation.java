/*
 * Carries the suspended state of MainApplication.setupWidgetsDelayed. When resumed it stores the
 * result, sets the high resume bit on label and calls that method again on the captured
 * application with itself as continuation.
 */
package app.bootstrap;

import io.belvinor.android.box.MainApplication;

public final class MainAppStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public MainApplication application;
    public int label;
    /**
     * Receiver of setupWidgetsDelayed. It is fixed at construction.
     */
    public final MainApplication mainApplication;

    public MainAppStartContinuation(MainApplication mainApplication, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.mainApplication = mainApplication;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = MainApplication.$stable;
        return this.mainApplication.setupWidgetsDelayed(this);
    }
}
