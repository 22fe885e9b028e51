/*
 * Stores the suspended state of WechatPayChannel.createOrder between suspension points: the saved
 * activity, another saved local, the value resumed with, and the state label.
 */
package app.purchase;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityOrderContinuation extends ContinuationImpl {
    public int state;
    public AppCompatActivity activity;
    public Object savedLocal;
    public Object value;
    public final WechatPayChannel owner;

    public ActivityOrderContinuation(WechatPayChannel wechatpaychannel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = wechatpaychannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this call as a resumption, and createOrder is called again with null
        // arguments, so it can get its data only from these fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.createOrder(null, null, this);
    }
}
