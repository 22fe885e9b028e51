/*
 * Stores the suspended state of PurchaseRepository.fetchBeforeLoginProducts, which needs only the
 * resumed result and a state label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VipOrderContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PurchaseRepository owner;

    public VipOrderContinuation(PurchaseRepository purchaserepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = purchaserepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchBeforeLoginProducts that this call resumes an earlier
        // suspension rather than starting fresh.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchBeforeLoginProducts(this);
    }
}
