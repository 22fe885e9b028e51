/*
 * A no-argument action on StandbyExploreViewModel: kind 0 asks the view model to refresh, and any
 * other kind clears its focusedItem flow to null; both return Unit.
 */
package app.standby;

import io.belvinor.android.box.data.ExploreItemData;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

public final class ExploreSetupAction implements Function0 {
    public final int kind;
    public final StandbyExploreViewModel viewModel;

    public ExploreSetupAction(StandbyExploreViewModel standbyExploreViewModel, int i) {
        this.kind = i;
        this.viewModel = standbyExploreViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unitValue;
        Object value;
        ExploreItemData exploreItemData;
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                unitValue = Unit.INSTANCE;
                break;
            default:
                // Clear the focused item atomically
                MutableStateFlow mutableFlowValue = this.viewModel.focusedItem;
                // If another writer changes the value between getValue and compareAndSet, the set
                // fails and the read repeats, so the flow always ends as null. The cast throws if
                // the flow holds a non-null value that is not ExploreItemData.
                do {
                    value = mutableFlowValue.getValue();
                    exploreItemData = (ExploreItemData) value;
                } while (!mutableFlowValue.compareAndSet(value, null));
                unitValue = Unit.INSTANCE;
                break;
        }
        return unitValue;
    }
}
