/*
 * Suspension frame for GarnoNixSettingHandler.awaitFolderState. viewModel is the fixed receiver,
 * and owner, label and result keep state across a pause. Resuming stores the value, marks label
 * and calls awaitFolderState with this frame.
 */
package app.garnonix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderAwaitCoroutine extends ContinuationImpl{

        public final GarnoNixSettingHandler viewModel;

        public int label;
        public GarnoNixSettingHandler owner;
        public Object result;

        public FolderAwaitCoroutine(GarnoNixSettingHandler viewModel, ContinuationImpl completion) {
            super(completion);
            this.viewModel = viewModel;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            this.result = $result;
            this.label |= Integer.MIN_VALUE;
            return this.viewModel.awaitFolderState(this);
        }
    }
