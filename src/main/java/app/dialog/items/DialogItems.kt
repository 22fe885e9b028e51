package app.dialog.items

/** The option rows of a list sheet (PermissionDialogHelper.showDialogWithData), in display order. */
object DialogItems {
    fun of(vararg items: String): List<String> = items.toList()
}
