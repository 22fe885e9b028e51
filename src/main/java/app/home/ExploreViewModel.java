package app.home;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.collections.DefaultLists;
import app.flow.MutableStateFlow;
import app.flow.StateFactory;
import app.flow.StateFlowHolder;

public final class ExploreViewModel extends ViewModel {
    public final MutableStateFlow query;
    public final StateFlowHolder queryState;
    public final MutableStateFlow selectedTab;
    public final StateFlowHolder selectedTabState;

    public ExploreViewModel() {
        MutableStateFlow create = StateFactory.create("");
        this.query = create;
        this.queryState = new StateFlowHolder(create);
        MutableStateFlow create2 = StateFactory.create(DefaultLists.emptyList);
        this.selectedTab = create2;
        this.selectedTabState = new StateFlowHolder(create2);
    }

    /**
     * Sets query to the tag of tab i in the selectedTab list. i must be in range, and with the
     * initial empty list any index throws.
     */
    public final void selectTab(int i) {
        MutableStateFlow mutableStateFlow;
        Object value;
        String str;
        // compareAndSet retries until no concurrent write lands between the read and the set.
        do {
            mutableStateFlow = this.query;
            value = mutableStateFlow.getValue();
            str = (String) value;
        } while (!mutableStateFlow.compareAndSet(value, ((MainTab) ((List) ((MutableStateFlow) this.selectedTabState.stateFlow).getValue()).get(i)).tag));
    }

    /**
     * Uses the same retry loop as selectTab, and str replaces the query whatever it was.
     */
    public final void setQuery(String str) {
        Object value;
        MutableStateFlow mutableStateFlow = this.query;
        do {
            value = mutableStateFlow.getValue();
            String current = (String) value;
        } while (!mutableStateFlow.compareAndSet(value, str));
    }
}
