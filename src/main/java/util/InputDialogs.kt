package util

import android.app.Dialog
import android.content.Context
import app.widget4.DialogUtils
import app.widget4.SaveTimeAction
import io.belvinor.android.box.base.CustomDialogView

/** Text input dialogs of the setting pages. */
object InputDialogs {

    /**
     * The centred input dialog of DialogUtils.showEditTextDialog ([title], [hint], prefilled with
     * [text]). Cancel hides the keyboard and closes it; OK does the same and then hands the entered
     * text and the (closed) dialog to [onConfirm].
     */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        hint: String?,
        text: String,
        onConfirm: (String, Dialog) -> Unit,
    ) {
        val dialogView = CustomDialogView(context)
        dialogView.setupInput(hint, text)
        dialogView.setContentText(title.orEmpty(), "", false)
        val dialog = DialogUtils.createCenteredDialog(context, dialogView)
        dialogView.onBtnCancelClick = SaveTimeAction(context, dialog, 3)
        dialogView.onBtnOkClick = { input: String? ->
            SaveTimeAction(context, dialog, 0).invoke()
            onConfirm(input.orEmpty(), dialog)
            Unit
        }
    }
}
