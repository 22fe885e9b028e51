/*
 * Single-argument suspend lambda that publishes a new folder name to two flows: the handler's
 * folderNameState and the pendingState of the captured WidgetViewModel. create copies the handler,
 * name and holder into a fresh instance, and invoke runs that instance once with Unit and returns
 * Unit.
 */
package app.garnonix;

import app.errors.AppUtils;
import app.widget.store.WidgetViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FolderNameFlowUpdate extends SuspendLambda implements Function1<Object, Object> {
        public final GarnoNixSettingHandler viewModel;
        public final String $name;
        public final WidgetViewModel $nameHolder;

        public FolderNameFlowUpdate(GarnoNixSettingHandler $viewModel, String $name, WidgetViewModel $nameHolder, Continuation $completion) {
            super(1, $completion);
            viewModel = $viewModel;
            this.$name = $name;
            this.$nameHolder = $nameHolder;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            AppUtils.throwOnFailure($result);
            MutableStateFlow nameState = viewModel.folderNameState;

            Object oldValue;
            String update;
            // compareAndSet is retried until it succeeds, so the name replaces whatever another
            // writer set between the read and the write. When the loop ends, the flow holds $name.
            do {
                oldValue = nameState.getValue();
                update = $name;
            } while(!nameState.compareAndSet(oldValue, update));

            // The second flow is written only after the first write has succeeded.
            MutableStateFlow pendingState = this.$nameHolder.pendingState;

            // The loop reuses update from the first loop, so both flows end with the same string,
            // null included.
            do {
                oldValue = pendingState.getValue();
            } while(!pendingState.compareAndSet(oldValue, update));

            return Unit.INSTANCE;
        }

        @Override
        public final Continuation create(Continuation completion) {
            return new FolderNameFlowUpdate(this.viewModel, $name, $nameHolder, completion);
        }

        @Override
        public final Object invoke(Object completion) {
            FolderNameFlowUpdate update = (FolderNameFlowUpdate) this.create((Continuation) completion);
            Unit unit = Unit.INSTANCE;
            update.invokeSuspend(unit);
            return unit;
        }
    }
