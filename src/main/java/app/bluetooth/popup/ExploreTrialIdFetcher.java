/*
 * Starts a payment for the trial product tied to the explore item currently held by the headset
 * view model. It reads the item's config to find the trial product id, and falls back to an empty
 * string when the item, the config or the id is missing. The id and two callback objects are then
 * passed to CoreUtilsKt.createPayment. invoke runs this body once on a copy bound to the caller's
 * completion.
 */
package app.bluetooth.popup;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import kotlinx.coroutines.CoroutineScope;
import app.bluetooth.ui.ViewModelActionLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import app.bundle.CoreUtilsKt;
import app.bootstrap.ValueProvider;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ExploreTrialIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BluetoothHeadsetViewModel viewModel;

    public ExploreTrialIdFetcher(BluetoothHeadsetViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ExploreTrialIdFetcher(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ExploreTrialIdFetcher fetcher = (ExploreTrialIdFetcher) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        BluetoothHeadsetViewModel viewModel = this.viewModel;
        // Reads the value current when the body runs, so a later change to exploreItem does not
        // affect this payment.
        ExploreItemData item = (ExploreItemData) viewModel.exploreItem.getValue();
        ExploreItemConfig config;
        String trialProductId;
        // A null item or a null config leaves the id null. For example, an item with no config
        // gives null here and then "" below.
        if (item != null && (config = item.getConfig()) != null) {
            trialProductId = config.getTrialProductId();
        } else {
            trialProductId = null;
        }
        // createPayment is never given null; a missing id becomes the empty string.
        if (trialProductId == null) {
            trialProductId = "";
        }
        CoreUtilsKt.createPayment(trialProductId, new ViewModelActionLambda(viewModel, 4), new ValueProvider(3));
        return Unit.INSTANCE;
    }

}
