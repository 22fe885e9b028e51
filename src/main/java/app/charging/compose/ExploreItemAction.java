package app.charging.compose;

import androidx.lifecycle.ViewModelKt;

import app.carcontrol.UiCallbackDispatcher;

import app.lorlaZa.LorlaZaViewModel;
import app.lorlaZa.TrialStatusLoader;

import app.birth.action.ExploreRepository;

import app.bluetooth.ui.GuideUiState;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

import o0o0O0OO.Ooooo00;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kinds 0, 1 and 2 do the same steps and differ only in the UiCallbackDispatcher code (14, 17, 15)
 * used to update the guide events. Any other kind marks the current explore item as paid and
 * reloads the trial status.
 */
public final class ExploreItemAction implements Function0 {
    public final int kind;
    public final LorlaZaViewModel viewModel;

    public ExploreItemAction(LorlaZaViewModel lorlaZaViewModel, int i) {
        this.kind = i;
        this.viewModel = lorlaZaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Ooooo00 stateFlowHolder = this.viewModel.guideStateHolder;
                // The current guide state is read here and read again in the copy below. If it
                // changes in between, the events and the copied base come from different states.
                ArrayList updateEvents = ((GuideUiState) ((MutableStateFlow) stateFlowHolder.OooO0o0).getValue()).updateEvents(new UiCallbackDispatcher(14));
                MutableStateFlow mutableStateFlow = this.viewModel.guideState;
                GuideUiState copy$default = GuideUiState.copy$default((GuideUiState) ((MutableStateFlow) stateFlowHolder.OooO0o0).getValue(), false, updateEvents, 7);
                // Throws NullPointerException if guideState is null, before any write happens.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(copy$default);
                // The state is written first and the guide dismissed after, so the dismissal sees
                // the updated events.
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            case 1:
                Ooooo00 stateFlowHolder2 = this.viewModel.guideStateHolder;
                ArrayList updateEvents2 = ((GuideUiState) ((MutableStateFlow) stateFlowHolder2.OooO0o0).getValue()).updateEvents(new UiCallbackDispatcher(17));
                MutableStateFlow mutableStateFlow2 = this.viewModel.guideState;
                GuideUiState copy$default2 = GuideUiState.copy$default((GuideUiState) ((MutableStateFlow) stateFlowHolder2.OooO0o0).getValue(), false, updateEvents2, 7);
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(copy$default2);
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            case 2:
                Ooooo00 stateFlowHolder3 = this.viewModel.guideStateHolder;
                ArrayList updateEvents3 = ((GuideUiState) ((MutableStateFlow) stateFlowHolder3.OooO0o0).getValue()).updateEvents(new UiCallbackDispatcher(15));
                MutableStateFlow mutableStateFlow3 = this.viewModel.guideState;
                GuideUiState copy$default3 = GuideUiState.copy$default((GuideUiState) ((MutableStateFlow) stateFlowHolder3.OooO0o0).getValue(), false, updateEvents3, 7);
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(copy$default3);
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            default:
                ExploreRepository exploreRepository = ExploreRepository.Companion.getInstance();
                LorlaZaViewModel lorlaZaViewModel = this.viewModel;
                ExploreItemData findItem = exploreRepository.findItem(lorlaZaViewModel.animationKey, lorlaZaViewModel.windowSize, "");
                ExploreItemConfig config;
                // A null item, config or payment info along the way leaves paymentInfo null, and
                // the paid flag is then skipped without error.
                ExploreItemConfigPaymentInfo paymentInfo = (findItem == null || (config = findItem.getConfig()) == null) ? null : config.getPaymentInfo();
                if (paymentInfo != null) {
                    // This flag is set before the loader is launched.
                    paymentInfo.setPaid(true);
                }
                LorlaZaViewModel lorlaZaViewModel2 = this.viewModel;
                // The loader runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(lorlaZaViewModel2), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TrialStatusLoader(lorlaZaViewModel2, null));
                return Unit.INSTANCE;
        }
    }
}
