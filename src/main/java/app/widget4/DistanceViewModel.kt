/*
 * Click handler that receives the clicked button's text and ignores it. For every kind it
 * dismisses the dialog through dismissSafely and then runs the optional callback.
 */
package app.widget4

import androidx.appcompat.app.AlertDialog

internal class DistanceViewModel(
    private val dialog: AlertDialog,
    private val callback: (() -> Unit)?,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                DialogUtils.dismissSafely(dialog)
                callback?.invoke()
            }
            else -> {
                DialogUtils.dismissSafely(dialog)
                callback?.invoke()
            }
        }
    }
}
