/*
 * Holds the suspended state of ShowRewardDialog.runRewardFlow; the block, dialog and context
 * fields keep their values across suspension. On resume it records the outcome, sets the sign bit
 * of label and calls runRewardFlow with three nulls and this object.
 */
package app.widget5;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class AlertDialogContinuation extends ContinuationImpl {
    public Function0 block;
    public AlertDialog dialog;
    public Context context;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return ShowRewardDialog.runRewardFlow(null, null, null, this);
    }

    public AlertDialogContinuation(Continuation arg1) {
        super(arg1);
    }
}
