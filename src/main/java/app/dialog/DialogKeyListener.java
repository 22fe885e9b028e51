/*
 * Passes the first Back press on a dialog to the holder's cancelCallback, and leaves the key event
 * unconsumed so the default handling still runs.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final DialogHolder holder;

    public DialogKeyListener(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onKey(DialogInterface _dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; only the first press, not key repeats
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // The callback is read on every press, so setting or clearing it after construction
            // takes effect; null skips the call.
            Function0 cancelCallback = this.holder.cancelCallback;
            if (cancelCallback != null) {
                cancelCallback.invoke();
            }
        }
        return false;
    }

}
