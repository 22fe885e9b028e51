/*
 * Dispatches a click on the cancel-user tips dialog. The argument must be a View; kind 0 then
 * calls dismissListener and any other kind calls confirmListener.
 */
package app.picker2

import android.view.View
import io.belvinor.android.box.ui.user.CancelUserTipsDialogView

class CancelUserTipsDialogCallback(
    private val dialogView: CancelUserTipsDialogView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        value as View
        when (kind) {
            0 -> {
                dialogView.dismissListener.invoke()
            }
            else -> {
                dialogView.confirmListener.invoke()
            }
        }
    }
}
