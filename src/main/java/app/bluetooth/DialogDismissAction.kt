package app.bluetooth

import android.app.Dialog

/**
 * Closes [dialog] when invoked, e.g. a loading dialog once its background work ends, or a dialog's
 * close button. Every kind takes the same path; a dialog that is no longer showing is left alone.
 */
class DialogDismissAction(
    private val dialog: Dialog,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        runCatching {
            if (dialog.isShowing && dialog.window != null) {
                dialog.dismiss()
            }
        }
    }
}
