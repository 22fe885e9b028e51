package app.charging.compose

import androidx.appcompat.app.AlertDialog
import app.widget4.DialogUtils

/**
 * A dialog's OK listener: the dialog is closed, then [action] runs. [kind] is the merged-lambda id
 * of the call site.
 */
class DialogOkAction(
    private val kind: Int,
    private val action: Function0<*>,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        DialogUtils.dismissSafely(dialog)
        action.invoke()
    }
}
