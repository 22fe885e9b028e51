/*
 * Click actions bound to a LorlaZaViewModel, chosen by kind. Kinds 0, 1 and 2 read the current
 * GuideUiState and rebuild its event list with a UiCallbackDispatcher built from a per-kind code.
 * They then publish a copy carrying the new list through guideState and ask the view model to
 * dismiss the guide; the three differ only in that code. Any other kind marks the matching explore
 * item as paid, if one is found, and starts a trial-status job on the IO dispatcher.
 */
package app.charging.compose;

import androidx.lifecycle.ViewModelKt;

import app.carcontrol.UiCallbackDispatcher;

import app.lorlaZa.LorlaZaViewModel;
import app.lorlaZa.TrialStatusLoader;
import app.lorlaZa.TrialStatusLaunch;

import app.birth.action.ExploreRepository;

import app.bluetooth.ui.GuideUiState;
import app.bluetooth.ui.GuideUiStateCopy;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ExploreItemAction implements Function0 {
    /**
     * Fixed at construction; 0, 1 and 2 select the guide branches, and every other value selects
     * the payment branch.
     */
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
                StateFlow stateFlowHolder = this.viewModel.guideStateHolder;
                // The codes are 14 for kind 0, 17 for kind 1 and 15 for kind 2.
                List updateEvents = ((GuideUiState) stateFlowHolder.getValue()).updateEvents((kotlin.jvm.functions.Function1) new UiCallbackDispatcher(14));
                MutableStateFlow mutableStateFlow = this.viewModel.guideState;
                GuideUiState copy$default = GuideUiStateCopy.withEvents((GuideUiState) stateFlowHolder.getValue(), updateEvents);
                // getClass only dereferences the flow, so a null flow throws NullPointerException
                // before setValue.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(copy$default);
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            case 1:
                StateFlow stateFlowHolder2 = this.viewModel.guideStateHolder;
                List updateEvents2 = ((GuideUiState) stateFlowHolder2.getValue()).updateEvents((kotlin.jvm.functions.Function1) new UiCallbackDispatcher(17));
                MutableStateFlow mutableStateFlow2 = this.viewModel.guideState;
                GuideUiState copy$default2 = GuideUiStateCopy.withEvents((GuideUiState) stateFlowHolder2.getValue(), updateEvents2);
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(copy$default2);
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            case 2:
                StateFlow stateFlowHolder3 = this.viewModel.guideStateHolder;
                List updateEvents3 = ((GuideUiState) stateFlowHolder3.getValue()).updateEvents((kotlin.jvm.functions.Function1) new UiCallbackDispatcher(15));
                MutableStateFlow mutableStateFlow3 = this.viewModel.guideState;
                GuideUiState copy$default3 = GuideUiStateCopy.withEvents((GuideUiState) stateFlowHolder3.getValue(), updateEvents3);
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(copy$default3);
                this.viewModel.dismissGuideIfVisible();
                return Unit.INSTANCE;
            default:
                ExploreRepository exploreRepository = ExploreRepository.Companion.getInstance();
                LorlaZaViewModel lorlaZaViewModel = this.viewModel;
                // The lookup uses the view model's animationKey and windowSize with an empty third
                // argument; a null result means no item matched.
                ExploreItemData findItem = exploreRepository.findItem(lorlaZaViewModel.animationKey, lorlaZaViewModel.windowSize, "");
                ExploreItemConfig config;
                // A null at any step (item, config or payment info) leaves paymentInfo null, so
                // nothing is marked paid.
                ExploreItemConfigPaymentInfo paymentInfo = (findItem == null || (config = findItem.getConfig()) == null) ? null : config.getPaymentInfo();
                if (paymentInfo != null) {
                    paymentInfo.setPaid(true);
                }
                LorlaZaViewModel lorlaZaViewModel2 = this.viewModel;
                // Launched whether or not an item was found. It runs on the IO dispatcher in
                // viewModelScope, so it is cancelled when the view model is cleared, and invoke
                // returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(lorlaZaViewModel2), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, TrialStatusLaunch.trialStatusBlock(lorlaZaViewModel2));
                return Unit.INSTANCE;
        }
    }
}
