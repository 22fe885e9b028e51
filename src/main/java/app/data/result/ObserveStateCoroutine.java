/*
 * Suspend body that asks the view model's purchase repository to map its item to a product once,
 * then stores that product in productState. Any throwable from the mapping is logged, not
 * rethrown. create and invoke follow the coroutine lambda pattern: each run builds a fresh
 * instance bound to the same view model and executes its body.
 */
package app.data.result;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.Unit;

import app.photo.setting.SettingsValueSupplier;
import app.purchase.product.PurchaseProduct;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ObserveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExploreItemViewModel viewModel;

    public ObserveStateCoroutine(ExploreItemViewModel exploreItemViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreItemViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ExploreItemViewModel it = this.viewModel;
        // Rethrows at once if the resumed result carries a failure, before any mapping is
        // attempted.
        AppUtils.throwOnFailure(result);
        try {
            PurchaseProduct product = it.purchaseRepository.mapOnceProduct(it.item);
            MutableStateFlow mutableStateFlow = it.productState;
            Object expected;
            // Retry until the product is swapped in atomically.
            do {
                expected = mutableStateFlow.getValue();
                PurchaseProduct purchaseProduct = (PurchaseProduct) expected;
            } while (!mutableStateFlow.compareAndSet(expected, product));
        } catch (Throwable th) {
            // Because the error is logged here, productState keeps its prior value (null at first)
            // and the coroutine completes normally instead of failing its scope.
            app.prefs2.AppUtils.logError(1, th, new SettingsValueSupplier(19));
        }
        return Unit.INSTANCE;
    }
}
