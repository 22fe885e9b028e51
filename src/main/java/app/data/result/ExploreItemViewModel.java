/*
 * Holds one explore item and two state flows that start at null. Construction starts two
 * coroutines in the view-model scope: one launched from a StateUpdateCoroutine block, and one
 * ObserveStateCoroutine that maps the item to a purchase product once and stores it in
 * productState.
 */
package app.data.result;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.bootstrap.LazyServices;
import app.coroutines.CoroutineLauncher;
import app.purchase.PurchaseRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemViewModel extends ViewModel {
    public final ExploreItemData item;
    public final PurchaseRepository purchaseRepository;
    public final MutableStateFlow state;
    public final MutableStateFlow productState;

    public ExploreItemViewModel(ExploreItemData item) {
        this.item = item;
        this.purchaseRepository = LazyServices.getFirstService();
        this.state = StateFlowKt.MutableStateFlow(null);
        this.productState = StateFlowKt.MutableStateFlow(null);
        // Both launches are tied to the view-model scope, so they are cancelled when the view
        // model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, (kotlin.jvm.functions.Function2) new StateUpdateCoroutine(this).launchBlock(), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new ObserveStateCoroutine(this, null), 3);
    }
}
