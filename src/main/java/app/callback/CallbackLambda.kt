package app.callback

import android.content.Context
import app.dialog.BottomSheetPanel
import app.data.store.PermissionDialogHelper

/**
 * The confirm listener of the watermark author sheet (kind 7, the only one): [confirm] gets the
 * context and the author text first, then the sheet closes (if confirm throws, it stays open, as
 * with the sign sheet's SequentialAction).
 */
class CallbackLambda(
    private val kind: Int,
    private val confirm: (Context, String) -> Unit,
    private val dialog: BottomSheetPanel
) : (Context, String) -> Unit {
    override fun invoke(context: Context, text: String) {
        confirm(context, text)
        PermissionDialogHelper.dismissSafely(dialog)
    }
}
