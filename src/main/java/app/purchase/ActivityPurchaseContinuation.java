/*
 * Stores the suspended state of AlipayHandler.createOrder: the saved activity, another saved
 * local, the value resumed with, and the state label.
 */
package app.purchase;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityPurchaseContinuation extends ContinuationImpl {
    public int state;
    public AppCompatActivity activity;
    public Object savedLocal;
    public Object value;
    public final AlipayHandler owner;

    public ActivityPurchaseContinuation(AlipayHandler alipayHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = alipayHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resumption, and because the arguments are null, createOrder must
        // take its data from the fields saved here.
        this.state |= Integer.MIN_VALUE;
        return this.owner.createOrder(null, null, this);
    }
}
