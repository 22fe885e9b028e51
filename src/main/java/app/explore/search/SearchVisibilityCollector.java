/*
 * Flow collector that shows or hides the pager and its tab indicator together in response to a
 * Boolean flow, reading a second state from the fragment's view model at each emission. The branch
 * fixed at construction picks the rule. Branch 0 treats the value as a show flag that the loading
 * state can veto. Any other branch treats it as a hide flag, and the has-results state must also
 * be true for the views to show. Both views always receive the same visibility.
 */
package app.explore.search;

import android.view.View;

import app.ui.binding.PagerHeaderBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchVisibilityCollector implements FlowCollector {
    /**
     * 0 selects the loading-gated rule; any other value selects the results-gated rule.
     */
    public final int branch;
    public final PagerHeaderBinding binding;
    public final MaterialSearchFragment viewModel;

    public SearchVisibilityCollector(PagerHeaderBinding pagerHeaderBinding, MaterialSearchFragment materialSearchFragment, int i) {
        this.branch = i;
        this.binding = pagerHeaderBinding;
        this.viewModel = materialSearchFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.branch) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PagerHeaderBinding pagerHeaderBinding = this.binding;
                View viewPager = pagerHeaderBinding.viewPager;
                // 0 is View.VISIBLE and 8 is View.GONE. For example, an emitted true while loading
                // is false shows both views, but true while loading is true hides them.
                viewPager.setVisibility((booleanValue && !((Boolean) this.viewModel.getViewModel().getLoadingState().getValue()).booleanValue()) ? 0 : 8);
                pagerHeaderBinding.tabIndicator.setVisibility((booleanValue && !((Boolean) this.viewModel.getViewModel().getLoadingState().getValue()).booleanValue()) ? 0 : 8);
                break;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                PagerHeaderBinding pagerHeaderBinding2 = this.binding;
                View viewPager2 = pagerHeaderBinding2.viewPager;
                // Inverse form: the views show only when the emitted value is false and the
                // has-results state is true. For example, false with no results gives GONE.
                viewPager2.setVisibility((booleanValue2 || !((Boolean) this.viewModel.getViewModel().getHasResultsState().getValue()).booleanValue()) ? 8 : 0);
                pagerHeaderBinding2.tabIndicator.setVisibility((booleanValue2 || !((Boolean) this.viewModel.getViewModel().getHasResultsState().getValue()).booleanValue()) ? 8 : 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
