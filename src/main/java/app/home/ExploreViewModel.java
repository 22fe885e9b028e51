/*
 * Holds the explore screen's search query and tab list as state flows, each exposed read-only
 * through asStateFlow. The query starts as an empty string and the tab list as an empty list.
 * selectTab copies the tag of the tab at an index into the query, and setQuery replaces the query
 * outright. Both write with a compare-and-set retry loop, so a concurrent write makes the loop
 * read the value again and retry.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ExploreViewModel extends ViewModel {
    public final MutableStateFlow<String> query;
    public final StateFlow<String> queryState;
    public final MutableStateFlow<List<MainTab>> selectedTab;
    public final StateFlow<List<MainTab>> selectedTabState;

    public ExploreViewModel() {
        MutableStateFlow<String> create = StateFlowKt.MutableStateFlow("");
        this.query = create;
        this.queryState = FlowKt.asStateFlow(create);
        MutableStateFlow<List<MainTab>> create2 = StateFlowKt.MutableStateFlow(CollectionsKt.<MainTab>emptyList());
        this.selectedTab = create2;
        this.selectedTabState = FlowKt.asStateFlow(create2);
    }

    /**
     * i must be a valid index into the current tab list; while the list is still the initial empty
     * one, every call throws IndexOutOfBoundsException. The tab is looked up again on each retry.
     */
    public final void selectTab(int i) {
        MutableStateFlow mutableStateFlow;
        Object value;
        String str;
        do {
            mutableStateFlow = this.query;
            value = mutableStateFlow.getValue();
            str = (String) value;
        } while (!mutableStateFlow.compareAndSet(value, ((MainTab) (this.selectedTabState.getValue()).get(i)).getTag()));
    }

    /**
     * The value read only feeds compareAndSet, so the result is always str; the loop repeats only
     * when another writer changed the query in between.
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
