package app.ui.material;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import collections.DefaultLists;
import flow.MutableStateFlow;
import flow.StateFactory;
import flow.StateFlowHolder;
import app.widget.util.WidgetUtil;

/**
 * Holds landing page state; it starts with no keyword and with empty lists.
 */
public final class LandingViewModel extends ViewModel {
    public final MutableStateFlow detailFlow;
    public final MutableStateFlow keywordFlow;
    public String lastKeyword;
    public final MutableStateFlow loadingFlow;
    public final StateFlowHolder reactiveFlow;
    public final StateFlowHolder groupFlow;
    public final StateFlowHolder pageFlow;
    public final MutableStateFlow stateFlow;

    public LandingViewModel() {
        MutableStateFlow mutableStateFlow = StateFactory.MutableStateFlow(null);
        this.keywordFlow = mutableStateFlow;
        // The read-only wrappers pair up as keywordFlow/reactiveFlow, stateFlow/pageFlow and
        // loadingFlow/groupFlow.
        this.reactiveFlow = new StateFlowHolder(mutableStateFlow);
        MutableStateFlow mutableStateFlow2 = StateFactory.MutableStateFlow(DefaultLists.EMPTY);
        this.stateFlow = mutableStateFlow2;
        this.pageFlow = new StateFlowHolder(mutableStateFlow2);
        MutableStateFlow mutableStateFlow3 = StateFactory.MutableStateFlow(DefaultLists.EMPTY);
        this.loadingFlow = mutableStateFlow3;
        this.groupFlow = new StateFlowHolder(mutableStateFlow3);
        this.lastKeyword = "";
        // Starts false, so the first loadOnce always launches a fetch.
        this.detailFlow = StateFactory.MutableStateFlow(Boolean.FALSE);
    }

    public final void loadOnce() {
        // Nothing to do while the flag is set
        if (((Boolean) this.detailFlow.getValue()).booleanValue()) {
            return;
        }
        // Each call made while the flag is false launches its own fetch; this method never sets
        // the flag.
        WidgetUtil.launchInScope(ViewModelKt.getViewModelScope(this), new AggRecommendFetchCoroutine(this, null));
    }
}
