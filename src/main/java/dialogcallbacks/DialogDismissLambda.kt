package dialogcallbacks

import androidx.appcompat.app.AlertDialog
import app.widget4.DialogUtils

/**
 * A rating-flow dialog's dismiss click (kind 28: the feedback dialog, kind 27: the official rating
 * dialog): closes [dialog], then runs [onDismissed].
 */
class DialogDismissLambda(
    private val kind: Int,
    private val dialog: AlertDialog,
    private val onDismissed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        DialogUtils.dismissSafely(dialog)
        onDismissed()
    }
}
