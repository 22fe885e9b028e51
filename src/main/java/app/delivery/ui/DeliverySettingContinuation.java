/*
 * Continuation for DeliverySettingActivity.renderDeliveryPreview that stores the resumed result
 * and re-enters that method with itself.
 */
package app.delivery.ui;

import io.belvinor.android.box.ui.delivery.DeliverySettingActivity;

public final class DeliverySettingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeliverySettingActivity activity;
    public Object result;
    public int stateBits;

    public DeliverySettingContinuation(DeliverySettingActivity deliverySettingActivity, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.activity = deliverySettingActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so the re-entered suspend
        // function reuses it and continues from its saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return DeliverySettingActivity.renderDeliveryPreview(this.activity, this);
    }
}
