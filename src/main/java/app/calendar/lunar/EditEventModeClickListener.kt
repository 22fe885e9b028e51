/*
 * Click handler for the edit-mode dialog: index 0 runs onPositive, any other index onNegative; a
 * null callback makes the click do nothing.
 */
package app.calendar.lunar

import android.view.View
import io.belvinor.android.box.ui.dialog.EditEventModeDialogView

internal class EditEventModeClickListener(private val editView: EditEventModeDialogView, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> editView.onPositive?.run()
            else -> editView.onNegative?.run()
        }
    }
}
