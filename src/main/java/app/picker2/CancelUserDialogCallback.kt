/*
 * Dispatches a one-argument callback to the cancel-user dialog. Kind 0 expects a View and calls
 * dismissListener; any other kind expects a LoginResponse and calls cancelUserConfirmListener.
 */
package app.picker2

import android.view.View
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.ui.user.CancelUserDialogView

class CancelUserDialogCallback(
    private val dialogView: CancelUserDialogView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as View
                dialogView.dismissListener.invoke()
            }
            else -> {
                value as LoginResponse
                dialogView.cancelUserConfirmListener.invoke()
            }
        }
    }
}
