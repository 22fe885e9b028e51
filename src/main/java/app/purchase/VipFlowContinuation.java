/*
 * Stores the suspended state of PurchaseRepository.fetchVipDiscountProduct, which needs only the
 * resumed result and a state label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VipFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PurchaseRepository owner;

    public VipFlowContinuation(PurchaseRepository purchaserepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = purchaserepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchVipDiscountProduct that this call resumes an earlier
        // suspension rather than starting fresh.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchVipDiscountProduct(this);
    }
}
