package eventactions

import app.dialog.BottomSheetPanel

/**
 * The cancel button of the event edit dialog. It always closes the dialog; when an existing event
 * is edited (not [isPublish]) the button reads "delete" and [onDelete] gets the event's list
 * [position].
 */
class EditEventCancelAction(
    private val isPublish: Boolean,
    private val dialog: BottomSheetPanel,
    private val position: Int?,
    private val onDelete: ((Any?) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        if (!isPublish) {
            onDelete?.invoke(position)
        }
    }
}
