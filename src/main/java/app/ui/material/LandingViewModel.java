/*
 * View model for the landing screen that keeps its data in three MutableStateFlows and exposes a
 * read-only StateFlow view of each. Before any load, the keyword state is null and both lists are
 * empty. loadOnce starts AggRecommendFetchCoroutine in the view model's scope unless loadingState
 * is already true; the flows are fed from outside this constructor.
 */
package app.ui.material;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import io.belvinor.android.box.data.AggRecommendData;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.ExploreItemDefaultEntry;
import io.belvinor.android.box.data.MaterialItem;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.widget.util.WidgetUtil;

public final class LandingViewModel extends ViewModel {
    /**
     * Starts false, and while it is true, loadOnce does nothing.
     */
    public final MutableStateFlow<Boolean> loadingState;
    public final MutableStateFlow<AggRecommendData> keywordState;
    public String lastKeyword;
    public final MutableStateFlow<List<MaterialItem>> listState;
    /**
     * Collectors read from these read-only views, so only code holding the mutable fields can
     * publish values.
     */
    public final StateFlow<AggRecommendData> keywordFlow;
    public final StateFlow<List<MaterialItem>> listFlow;
    public final StateFlow<List<ExploreItemData<ExploreItemDefaultEntry>>> detailFlow;
    public final MutableStateFlow<List<ExploreItemData<ExploreItemDefaultEntry>>> detailState;

    public LandingViewModel() {
        MutableStateFlow<AggRecommendData> mutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.keywordState = mutableStateFlow;
        // The read-only wrappers pair up as keywordState/keywordFlow, detailState/detailFlow and
        // listState/listFlow.
        this.keywordFlow = FlowKt.asStateFlow(mutableStateFlow);
        // Starts as an empty list rather than null, so collectors can iterate before the first
        // load.
        MutableStateFlow<List<ExploreItemData<ExploreItemDefaultEntry>>> mutableStateFlow2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.detailState = mutableStateFlow2;
        this.detailFlow = FlowKt.asStateFlow(mutableStateFlow2);
        MutableStateFlow<List<MaterialItem>> mutableStateFlow3 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.listState = mutableStateFlow3;
        this.listFlow = FlowKt.asStateFlow(mutableStateFlow3);
        this.lastKeyword = "";
        this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public final void loadOnce() {
        // Nothing to do while the flag is set
        if (this.loadingState.getValue().booleanValue()) {
            return;
        }
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        WidgetUtil.launchInScope(ViewModelKt.getViewModelScope(this), new AggRecommendFetchCoroutine(this));
    }
}
