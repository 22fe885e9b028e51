/*
 * Continuation object for a suspended StandbyExploreViewModel.tryAddWidget call: when resumed it
 * stores the result and calls tryAddWidget again, passing itself.
 */
package app.standby;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.belvinor.android.box.data.ExploreItemData;

public final class LoadExploreContinuation extends ContinuationImpl {

    public int label;
    public ExploreItemData data;
    public Context context;
    public Object result;
    public final StandbyExploreViewModel viewModel;

    public LoadExploreContinuation(StandbyExploreViewModel standbyExploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = standbyExploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps the lower bits unchanged, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.tryAddWidget(null, null, false, this);
    }
}
