package app.popup.close

import android.app.Dialog

/** Closes a host dialog found by HostDialogLookup; a dialog no longer showing is left alone. */
object HostDialogCloser {

    @JvmStatic
    fun close(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
