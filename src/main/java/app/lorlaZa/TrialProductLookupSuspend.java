/*
 * Coroutine body that starts a payment for the trial product named by the view model's current
 * explore item. It reads batteryChargingState, walks to the item's config to get the trial product
 * id, and falls back to an empty id. It then calls CoreUtilsKt.createPayment with an
 * ExploreItemAction bound to the view model and a ValueProvider, both of kind 3. invoke creates a
 * fresh instance per call and runs the body once with Unit.
 */
package app.lorlaZa;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import app.bootstrap.ValueProvider;
import app.bundle.CoreUtilsKt;
import app.charging.compose.ExploreItemAction;
import app.errors.AppUtils;

public final class TrialProductLookupSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final LorlaZaViewModel viewModel;

    public TrialProductLookupSuspend(LorlaZaViewModel lorlaZaViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = lorlaZaViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TrialProductLookupSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrialProductLookupSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String trialProductId;
        AppUtils.throwOnFailure(result);
        // The state's value is cast to ExploreItemData, so a value of another type throws
        // ClassCastException; a null value or a null config leaves the id null.
        ExploreItemData exploreItemData = (ExploreItemData) this.viewModel.batteryChargingState.getValue();
        if (exploreItemData != null) {
            ExploreItemConfig config = exploreItemData.getConfig();
            trialProductId = config != null ? config.getTrialProductId() : null;
        } else {
            trialProductId = null;
        }
        // Replacing null with "" means createPayment always receives a non-null id.
        if (trialProductId == null) {
            trialProductId = "";
        }
        LorlaZaViewModel lorlaZaViewModel = this.viewModel;
        CoreUtilsKt.createPayment(trialProductId, new ExploreItemAction(lorlaZaViewModel, 3), new ValueProvider(3));
        return kotlin.Unit.INSTANCE;
    }
}
