package app.payment;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.errors.AppUtils;

import app.purchase.product.PurchaseProduct;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Saves purchaseProduct's locals across suspension so the call can continue at the point where it
 * stopped.
 */
public final class DialogContinuation extends ContinuationImpl {

    public AlertDialog dialog;
    public Activity activity;
    public String text;
    public PurchaseProduct sheet;
    public int stateBits;
    public Object result;

    public DialogContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, which is why the other arguments can be null.
        this.stateBits |= Integer.MIN_VALUE;
        return AppUtils.purchaseProduct(null, null, null, this);
    }
}
