/*
 * Builds a no-argument callback that closes the AlertDialog it was built with and returns Unit.
 * Indices 0 through 9 all go through DialogUtils.dismissSafely. Any other index calls dismiss() on
 * the dialog directly, so the index only decides which of these two paths runs.
 */
package app.bluetooth;

import androidx.appcompat.app.AlertDialog;

import app.widget4.DialogUtils;

import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity;

public final class ItemClickAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 9 share one path, and anything else, negatives
     * included, takes the default.
     */
    public final int caseIndex;
    public final AlertDialog dialog;

    public ItemClickAction2(AlertDialog alertDialog, int i) {
        this.caseIndex = i;
        dialog = alertDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        // Read once into a local so every branch acts on the same dialog reference.
        AlertDialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = BluetoothUploadActivity.$stable;
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 1:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 2:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 3:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 4:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 5:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 6:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 7:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 8:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            case 9:
                DialogUtils.dismissSafely(dialog);
                return unitValue;
            // The default branch calls AlertDialog.dismiss() itself rather than the DialogUtils
            // helper.
            default:
                dialog.dismiss();
                return unitValue;
        }
    }
}
