/*
 * Stores the suspended state of PaymentHandler.waitForPayment: a saved string, a handler, two
 * saved ints, the resumed result and the state label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseRetryContinuation extends ContinuationImpl {
    public Object result;
    public String savedText;
    public PaymentHandler savedHandler;
    public int firstSavedInt;
    public int secondSavedInt;
    public int state;
    public final PaymentHandler owner;

    public PurchaseRetryContinuation(PaymentHandler paymenthandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = paymenthandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, and waitForPayment is called again with null so that it
        // works from the values saved in these fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.waitForPayment(null, this);
    }
}
