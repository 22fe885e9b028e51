/*
 * Continuation state for WidgetViewModel.saveWidget: invokeSuspend stores the resumed value in
 * result and calls saveWidget again with this same object, which carries label and the viewModel
 * and db fields across the call.
 */
package app.subsidy;

import io.belvinor.android.box.db.AppDb;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubsidyInsertContinuation extends ContinuationImpl {
    /**
     * The view model whose saveWidget is re-entered on each resume.
     */
    public final WidgetViewModel block;
    public Object result;
    public int label;
    public WidgetViewModel viewModel;
    public AppDb db;

    public SubsidyInsertContinuation(WidgetViewModel widgetViewModel, Continuation continuation) {
        super(continuation);
        this.block = widgetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.block.saveWidget(this);
    }
}
