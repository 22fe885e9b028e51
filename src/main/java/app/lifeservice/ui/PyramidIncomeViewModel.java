/*
 * View model that, on construction, requests the income data for the pyramid widget and hands each
 * response to a PyramidWithdrawalHandler bound to this model. It also holds the state the screen
 * reads: a withdraw status starting at NOT_WITHDRAWN, a nullable amount, a rate starting at 0.0
 * and a message starting empty. Rate and message each also have a read-only StateFlow view.
 */
package app.lifeservice.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.belvinor.android.box.data.PyramidFinancialDataResponse;

import app.island.CallbackAdapter;
import app.birth.action.ExploreActionHandler;
import app.client.ApiClient;
import app.remote.DelegatingAdapter;
import io.reactivex.Observable;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import task.PermissionRequestBuilder;

public final class PyramidIncomeViewModel extends ViewModel {
    public final MutableLiveData withdrawStatus;
    public final MutableStateFlow amount = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Double> rate = StateFlowKt.MutableStateFlow(Double.valueOf(0.0d));
    /**
     * Read-only view over rate; writes go through rate itself.
     */
    public final StateFlow<Double> rateFlow = FlowKt.asStateFlow(this.rate);
    public final MutableStateFlow<String> message;
    public final StateFlow<String> messageFlow;

    public PyramidIncomeViewModel() {
        Observable updateResponse =
                ApiClient.getRequest(PyramidFinancialDataResponse.class, "/1.0/widget-pyramid/bill/income/show").asFlow();
        PermissionRequestBuilder requestBuilderAdapter =
                new PermissionRequestBuilder(updateResponse, new DelegatingAdapter(new ExploreActionHandler(17), 7), 1);

        PyramidWithdrawalHandler withdrawalHandler = new PyramidWithdrawalHandler(this, 1);

        // Subscribing here starts the request, so loading begins as soon as the model is created;
        // each emitted item reaches the withdrawal handler through the CallbackAdapter.
        requestBuilderAdapter.doOnNext(new CallbackAdapter(withdrawalHandler, 26))
                .subscribe();
        withdrawStatus = new MutableLiveData<>(WithdrawStatus.NOT_WITHDRAWN);
        message = StateFlowKt.MutableStateFlow("");
        messageFlow = FlowKt.asStateFlow(message);
    }
}
