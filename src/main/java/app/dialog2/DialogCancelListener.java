/*
 * Reports a dialog cancel to the stored update callback as DialogResult.Cancel, so a cancelled
 * dialog gives the same callback a result.
 */
package app.dialog2;

import android.content.DialogInterface;

import app.flow.UpdateCallback;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final UpdateCallback callback;

  public DialogCancelListener(UpdateCallback updateCallback) {
    this.callback = updateCallback;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    callback.invoke(DialogResult.Cancel);
  }
}
