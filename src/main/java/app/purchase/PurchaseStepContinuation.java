/*
 * Stores the suspended state of the static PaymentHandler.pay, keeping one saved local, the
 * resumed result and the state label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseStepContinuation extends ContinuationImpl {
    public Object result;
    public Object savedLocal;
    public int state;
    public final PaymentHandler owner;

    public PurchaseStepContinuation(PaymentHandler paymenthandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paymenthandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, and the owning handler goes in as the second argument
        // while the others are null.
        this.state |= Integer.MIN_VALUE;
        return PaymentHandler.pay(null, this.owner, null, this);
    }
}
