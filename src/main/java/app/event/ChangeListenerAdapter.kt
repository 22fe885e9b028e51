package app.event

import app.ui.components.Variant

/**
 * The edit-complete listener WidgetBackgroundAction hands to the event edit dialog
 * (PermissionDialogHelper.showEditEventDialog): the dialog reports the saved event and its list
 * position, and both are passed on unchanged to the row's change callback (EventItemContent passes
 * its (Any?, Any?) -> Unit action there). [kind] is the callback kind the row uses (4: event edited).
 */
class ChangeListenerAdapter(
    private val onChange: (Int, Variant) -> Unit,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?, position: Any?) {
        (onChange as (Any?, Any?) -> Unit).invoke(event, position)
    }
}
