/*
 * An RxJava Action that dismisses the stored AlertDialog through DialogUtils.dismissSafely when
 * run. Every type value, including values outside 0 to 3, takes the same dismissal path, so the
 * type does not change the behaviour.
 */
package app.debug2;

import androidx.appcompat.app.AlertDialog;

import app.widget4.DialogUtils;
import io.reactivex.functions.Action;

public final class DialogDismisser implements Action {
    public final int type;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        // All branches are identical, so a new type value needs no new case unless it has to act
        // differently.
        switch (this.type) {
            case 0:
                DialogUtils.dismissSafely(this.dialog);
                return;
            case 1:
                DialogUtils.dismissSafely(this.dialog);
                return;
            case 2:
                DialogUtils.dismissSafely(this.dialog);
                return;
            case 3:
                DialogUtils.dismissSafely(this.dialog);
                return;
            default:
                DialogUtils.dismissSafely(this.dialog);
                return;
        }
    }

    public DialogDismisser(AlertDialog alertDialog, int type) {
        this.type = type;
        this.dialog = alertDialog;
    }
}
