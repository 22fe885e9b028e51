/*
 * Holds the paused state of AppSelectorState.loadApps, keeping an app list and a state reference
 * across suspensions. It re-enters loadApps with null and itself after setting the label's sign
 * bit.
 */
package app.selector;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicationListContinuation extends ContinuationImpl {
    public int label;
    public List apps;
    public final AppSelectorState owner;
    public Object result;
    public AppSelectorState state;

    public ApplicationListContinuation(AppSelectorState appSelectorState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = appSelectorState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadApps(null, this);
    }
}
