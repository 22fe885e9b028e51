/*
 * Stores the suspended state of PurchaseRepository.showPurchaseDialog, keeping the product and
 * activity across suspension along with the resumed result and the state label.
 */
package app.purchase;

import android.app.Activity;

import app.purchase.product.PurchaseProduct;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityStepContinuation extends ContinuationImpl {
    public int state;
    public PurchaseProduct product;
    public Activity activity;
    public Object result;
    public final PurchaseRepository owner;

    public ActivityStepContinuation(PurchaseRepository purchaserepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = purchaserepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption. The nulls and 0 passed below are placeholders,
        // and the real inputs come from the saved fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.showPurchaseDialog(null, null, null, 0, this);
    }
}
