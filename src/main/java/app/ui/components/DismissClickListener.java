/*
 * Acts as a stateless dialog click listener that closes the dialog for any button; its single
 * shared instance serves as the picker's cancel action.
 */
package app.ui.components;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener dismissListener = new DismissClickListener();


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
