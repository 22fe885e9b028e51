/*
 * Stores the suspended state of PurchaseRepository.fetchProductsByCategory, which needs only the
 * resumed result and a state label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VipRestoreContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PurchaseRepository owner;

    public VipRestoreContinuation(PurchaseRepository purchaserepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = purchaserepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, and the null category is a placeholder because
        // the resumed call works from its own saved state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchProductsByCategory(null, this);
    }
}
