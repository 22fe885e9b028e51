/*
 * Runs after a contribution succeeds: it shows a success toast, dismisses the dialog and then runs
 * the caller's follow-up.
 */
package app.bluetooth.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.push.core.ToastUtils;
import app.widget4.DialogUtils;

import com.bradalor.birth.R;

public final class ContributeSuccessAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final AlertDialog dialog;
    public final kotlin.jvm.functions.Function0 onSuccess;
    public final Context context;

    public ContributeSuccessAction(Context context, AlertDialog dialog, kotlin.jvm.functions.Function0 function0, int i) {
        this.$r8$classId = i;
        this.context = context;
        this.dialog = dialog;
        this.onSuccess = function0;
    }

    @Override
    public final Object invoke() {
        // Every id, 0 or any other, takes this one branch, so the value given to the constructor
        // does not change what happens.
        switch (this.$r8$classId) {
            case 0:
            default:
                ToastUtils.showToast(context.getString(R.string.toast_contribute_success));
                // The dialog is dismissed before onSuccess runs, so the follow-up starts only
                // after the dialog has been asked to close.
                DialogUtils.dismissSafely(dialog);
                onSuccess.invoke();
                break;
        }

        Object unitValue = kotlin.Unit.INSTANCE;
        return unitValue;
    }
}
