package app.widget4

import androidx.appcompat.app.AlertDialog

/**
 * The widget-kit give-up dialog's finish (1) and close (2) listener: either way the dialog is
 * closed and [onDone], the kit dialog's follow-up, runs.
 */
class GiveUpDialogListener(
    private val dialog: AlertDialog,
    private val onDone: Function0<*>?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        DialogUtils.dismissSafely(dialog)
        onDone?.invoke()
    }
}
