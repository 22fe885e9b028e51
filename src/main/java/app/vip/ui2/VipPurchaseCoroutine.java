/*
 * Suspend body run from the lifetime screen's launched effect. It fetches the activity's VIP page
 * view model, starts a CountdownJob coroutine in that view model's scope, and returns at once.
 * create and invoke rebuild an instance per run, bound to the same activity.
 */
package app.vip.ui2;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.data.result.CountdownJob;
import app.data.result.VipPageViewModel;
import app.errors.AppUtils;
import kotlin.Unit;

import io.belvinor.android.box.ui.vip.PurchaseVipActivity;

public final class VipPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseVipActivity activity;

    public VipPurchaseCoroutine(PurchaseVipActivity purchaseVipActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = purchaseVipActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VipPurchaseCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VipPurchaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no job is launched in that
        // case.
        AppUtils.throwOnFailure(result);
        VipPageViewModel viewModel = this.activity.getPurchaseViewModel();
        // Launching in the view-model scope instead of the effect's scope lets the job outlive
        // this composition; it ends only when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new CountdownJob(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
